/*
 * Inflates or wraps the landscape leaderboard item layout and exposes four child views: the
 * dropdown icon, the rank name and rank value text views and the linear layout around the rank
 * name. Both inflate overloads feed bind, which finds each child by id beneath the root in a fixed
 * order. It throws on the first one absent and otherwise calls the private constructor, so every
 * field is non-null. Ids and fields are the same as in the portrait leaderboard binding; only the
 * inflated layout differs.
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

public final class ItemUserProfileLeaderboardLandscapeBinding implements ViewBinding {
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
    public static ItemUserProfileLeaderboardLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileLeaderboardLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; false keeps the layout root as the return
        // value so bind receives it rather than the parent.
        View root = inflater.inflate(R_2.layout.item_user_profile_leaderboard_landscape, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this throws
            // NullPointerException.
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
     * Private, so every instance comes from bind after all four lookups succeed.
     */
    private ItemUserProfileLeaderboardLandscapeBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemUserProfileLeaderboardLandscapeBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // The dropdown icon is checked first, so when it and any later child are both missing
            // the message names the dropdown icon id.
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

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ItemUserProfileLeaderboardLandscapeBinding((ConstraintLayout) rootView,
                    ditemUserProfileLeaderboardDropdownIcon, itemUserProfileLeaderboardRankName,
                    itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankValue);
        }
        // getResourceName throws Resources.NotFoundException for an id with no name, before the
        // NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
