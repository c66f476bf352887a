/*
 * Inflates or wraps the profile relation item layout, whose root is a LinearLayout, and exposes
 * three linear layout containers and one text view found inside it. Each inflate overload passes
 * its view to bind, which looks up the four children by id in a fixed order and throws on the
 * first missing one. Only then does it construct the binding, so every field is non-null.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R_2;

public final class ItemUserProfileRelationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout profileChatContainer;

    @NonNull
    public final LinearLayout profileInviteContainer;

    @NonNull
    public final TextView profileUnfollowButton;

    @NonNull
    public final LinearLayout profileUnfollowContainer;

    @NonNull
    public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; false keeps the returned view as the layout root
        // instead of the parent.
        View root = inflater.inflate(R_2.layout.item_user_profile_relation, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemUserProfileRelationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout profileChatContainer, @NonNull LinearLayout profileInviteContainer,
            @NonNull TextView profileUnfollowButton, @NonNull LinearLayout profileUnfollowContainer) {
        this.rootView = rootView;
        this.profileChatContainer = profileChatContainer;
        this.profileInviteContainer = profileInviteContainer;
        this.profileUnfollowButton = profileUnfollowButton;
        this.profileUnfollowContainer = profileUnfollowContainer;
    }

    @NonNull
    public static ItemUserProfileRelationBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // Order matters for the message: if the unfollow button and its container are both
            // missing, id stops at the button id.
            id = R_2.id.profile_chat_container;
            LinearLayout profileChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileChatContainer == null) {
                break missingId;
            }

            id = R_2.id.profile_invite_container;
            LinearLayout profileInviteContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileInviteContainer == null) {
                break missingId;
            }

            id = R_2.id.profile_unfollow_button;
            TextView profileUnfollowButton = ViewBindings.findChildViewById(rootView, id);
            if (profileUnfollowButton == null) {
                break missingId;
            }

            id = R_2.id.profile_unfollow_container;
            LinearLayout profileUnfollowContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileUnfollowContainer == null) {
                break missingId;
            }

            // Unlike the header and leaderboard bindings, this root must be a LinearLayout;
            // anything else throws ClassCastException.
            return new ItemUserProfileRelationBinding((LinearLayout) rootView, profileChatContainer,
                    profileInviteContainer, profileUnfollowButton, profileUnfollowContainer);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
