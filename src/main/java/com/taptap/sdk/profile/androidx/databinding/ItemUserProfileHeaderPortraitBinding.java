/*
 * Inflates or wraps the portrait profile header layout and gives typed access to six child views:
 * the avatar container and title bar frames, the avatar and background RoundedImageView instances,
 * the title logo image and the username text. Each inflate overload hands its view to bind, which
 * finds every child by id under the root in a fixed order and throws as soon as one is absent. The
 * private constructor is reached only with all six in hand, so no field is ever null. It shares
 * its ids and fields with the landscape header binding and differs only in the layout it inflates.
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

public final class ItemUserProfileHeaderPortraitBinding implements ViewBinding {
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
    public static ItemUserProfileHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false builds layout params from the parent yet returns the layout's
        // own root; with true the inflater would return the parent.
        View root = inflater.inflate(R_2.layout.item_user_profile_header_portrait, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same view that bind received.
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ItemUserProfileHeaderPortraitBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemUserProfileHeaderPortraitBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // The first absent child wins: if only the username is missing, the five earlier
            // lookups succeed and id is left at the username id.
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

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemUserProfileHeaderPortraitBinding((ConstraintLayout) rootView,
                    itemUserProfileHeaderAvatarContainer, itemUserProfileHeaderAvatarIv,
                    itemUserProfileHeaderBackground, itemUserProfileHeaderTitleBar,
                    itemUserProfileHeaderTitleTapLogo, itemUserProfileHeaderUsername);
        }
        // If the id has no resource name this throws Resources.NotFoundException instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
