/*
 * Inflates or wraps the portrait leaderboard item layout and gives typed access to its dropdown
 * icon, rank name, rank name container and rank value views. bind searches beneath the root for
 * each by id in a fixed order and stops at the first that is absent with a NullPointerException
 * naming it. Otherwise it passes all four to the private constructor, so no instance has a null
 * field. It uses the same ids and fields as the landscape leaderboard binding and differs only in
 * which layout inflate loads.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R_2;

public final class ItemUserProfileLeaderboardPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ditemUserProfileLeaderboardDropdownIcon;

    @NonNull
    public final TextView itemUserProfileLeaderboardRankName;

    @NonNull
    public final LinearLayout itemUserProfileLeaderboardRankNameContainer;

    @NonNull
    public final TextView itemUserProfileLeaderboardRankValue;

    @NonNull
    public static ItemUserProfileLeaderboardPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileLeaderboardPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false yields parent-based layout params while still returning the
        // layout root that bind expects.
        View root = inflater.inflate(R_2.layout.item_user_profile_leaderboard_portrait, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind with every view already found.
     */
    private ItemUserProfileLeaderboardPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ditemUserProfileLeaderboardDropdownIcon,
            @NonNull TextView itemUserProfileLeaderboardRankName,
            @NonNull LinearLayout itemUserProfileLeaderboardRankNameContainer,
            @NonNull TextView itemUserProfileLeaderboardRankValue) {
        this.rootView = rootView;
        this.ditemUserProfileLeaderboardDropdownIcon = ditemUserProfileLeaderboardDropdownIcon;
        this.itemUserProfileLeaderboardRankName = itemUserProfileLeaderboardRankName;
        this.itemUserProfileLeaderboardRankNameContainer = itemUserProfileLeaderboardRankNameContainer;
        this.itemUserProfileLeaderboardRankValue = itemUserProfileLeaderboardRankValue;
    }

    @NonNull
    public static ItemUserProfileLeaderboardPortraitBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // If the rank name container is missing but the icon and rank name exist, the break
            // leaves id at the container id and the rank value is never looked up.
            id = R_2.id.ditem_user_profile_leaderboard_dropdown_icon;
            ImageView ditemUserProfileLeaderboardDropdownIcon = ViewBindings.findChildViewById(rootView, id);
            if (ditemUserProfileLeaderboardDropdownIcon == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_leaderboard_rank_name;
            TextView itemUserProfileLeaderboardRankName = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileLeaderboardRankName == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_leaderboard_rank_name_container;
            LinearLayout itemUserProfileLeaderboardRankNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileLeaderboardRankNameContainer == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_leaderboard_rank_value;
            TextView itemUserProfileLeaderboardRankValue = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileLeaderboardRankValue == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemUserProfileLeaderboardPortraitBinding((ConstraintLayout) rootView,
                    ditemUserProfileLeaderboardDropdownIcon, itemUserProfileLeaderboardRankName,
                    itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankValue);
        }
        // An id without a resource name makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
