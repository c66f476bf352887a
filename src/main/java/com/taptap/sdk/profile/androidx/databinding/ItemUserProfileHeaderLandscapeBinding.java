/*
 * Inflates or wraps the landscape profile header layout and exposes six of its child views as
 * typed fields: two frames, two RoundedImageView instances, an image view and a text view. bind
 * looks up each child by id beneath the root in a fixed order and throws on the first that is
 * missing. The private constructor runs only after all six are found, so each public field is
 * non-null for the life of the instance. The ids and fields match the portrait header binding;
 * only the inflated layout differs.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.androidx.widgets.RoundedImageView;
import com.taptap.sdk.profile.androidx.R_2;

public final class ItemUserProfileHeaderLandscapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout itemUserProfileHeaderAvatarContainer;

    @NonNull
    public final RoundedImageView itemUserProfileHeaderAvatarIv;

    @NonNull
    public final RoundedImageView itemUserProfileHeaderBackground;

    @NonNull
    public final FrameLayout itemUserProfileHeaderTitleBar;

    @NonNull
    public final ImageView itemUserProfileHeaderTitleTapLogo;

    @NonNull
    public final TextView itemUserProfileHeaderUsername;

    @NonNull
    public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root stays detached and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it; false keeps
        // the returned view as the layout root, since attaching here would return the parent
        // instead.
        View root = inflater.inflate(R_2.layout.item_user_profile_header_landscape, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    private ItemUserProfileHeaderLandscapeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout itemUserProfileHeaderAvatarContainer,
            @NonNull RoundedImageView itemUserProfileHeaderAvatarIv,
            @NonNull RoundedImageView itemUserProfileHeaderBackground,
            @NonNull FrameLayout itemUserProfileHeaderTitleBar, @NonNull ImageView itemUserProfileHeaderTitleTapLogo,
            @NonNull TextView itemUserProfileHeaderUsername) {
        this.rootView = rootView;
        this.itemUserProfileHeaderAvatarContainer = itemUserProfileHeaderAvatarContainer;
        this.itemUserProfileHeaderAvatarIv = itemUserProfileHeaderAvatarIv;
        this.itemUserProfileHeaderBackground = itemUserProfileHeaderBackground;
        this.itemUserProfileHeaderTitleBar = itemUserProfileHeaderTitleBar;
        this.itemUserProfileHeaderTitleTapLogo = itemUserProfileHeaderTitleTapLogo;
        this.itemUserProfileHeaderUsername = itemUserProfileHeaderUsername;
    }

    @NonNull
    public static ItemUserProfileHeaderLandscapeBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // Lookup order decides which id is reported: if the avatar container, avatar image and
            // background are present but the title bar is absent, id holds the title bar id when
            // the break happens and the logo and username are never looked up.
            id = R_2.id.item_user_profile_header_avatar_container;
            FrameLayout itemUserProfileHeaderAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderAvatarContainer == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_header_avatar_iv;
            RoundedImageView itemUserProfileHeaderAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderAvatarIv == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_header_background;
            RoundedImageView itemUserProfileHeaderBackground =
                ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderBackground == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_header_title_bar;
            FrameLayout itemUserProfileHeaderTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderTitleBar == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_header_title_tap_logo;
            ImageView itemUserProfileHeaderTitleTapLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderTitleTapLogo == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_header_username;
            TextView itemUserProfileHeaderUsername = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileHeaderUsername == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout, even when all six children were found.
            return new ItemUserProfileHeaderLandscapeBinding((ConstraintLayout) rootView,
                    itemUserProfileHeaderAvatarContainer, itemUserProfileHeaderAvatarIv,
                    itemUserProfileHeaderBackground, itemUserProfileHeaderTitleBar,
                    itemUserProfileHeaderTitleTapLogo, itemUserProfileHeaderUsername);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry, so
        // that exception escapes instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
