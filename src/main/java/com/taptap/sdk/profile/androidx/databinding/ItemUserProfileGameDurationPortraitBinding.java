/*
 * Inflates or wraps the portrait game-duration item layout and exposes its label and value text
 * views as typed fields. Both inflate overloads end in bind, which looks up each required child by
 * id under the given root and throws on the first one missing. Only when all are found does it
 * call the private constructor, so every instance holds non-null views.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.profile.androidx.R_2;

public final class ItemUserProfileGameDurationPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemUserProfileGameDurationLabel;

    @NonNull
    public final TextView itemUserProfileGameDurationValue;

    @NonNull
    public static ItemUserProfileGameDurationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileGameDurationPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent lets it build matching layout params, while false makes
        // it return the layout's own root instead of the parent.
        View root = inflater.inflate(R_2.layout.item_user_profile_game_duration_portrait, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws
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

    private ItemUserProfileGameDurationPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemUserProfileGameDurationLabel, @NonNull TextView itemUserProfileGameDurationValue) {
        this.rootView = rootView;
        this.itemUserProfileGameDurationLabel = itemUserProfileGameDurationLabel;
        this.itemUserProfileGameDurationValue = itemUserProfileGameDurationValue;
    }

    @NonNull
    public static ItemUserProfileGameDurationPortraitBinding bind(@NonNull View rootView) {
        // On the first missing child, breaks out with its id still in "id".
        int id;
        missingId: {
            // Lookups run label then value, so if both are missing the message names the label.
            id = R_2.id.item_user_profile_game_duration_label;
            TextView itemUserProfileGameDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileGameDurationLabel == null) {
                break missingId;
            }

            id = R_2.id.item_user_profile_game_duration_value;
            TextView itemUserProfileGameDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (itemUserProfileGameDurationValue == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemUserProfileGameDurationPortraitBinding((ConstraintLayout) rootView,
                    itemUserProfileGameDurationLabel, itemUserProfileGameDurationValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
