/*
 * Caches the card, marker view, text label and checkbox of one list row, so the adapter can bind
 * them without repeated findViewById lookups.
 */
package at.mdroid.shoppinglist.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import at.mdroid.shoppinglist.R;

@Keep
class EntryViewHolder extends RecyclerView.ViewHolder {

    final CardView cardView;
    final View point;
    final TextView text;
    final CheckBox checkBox;

    EntryViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        point = itemView.findViewById(R.id.card_point);
        text = itemView.findViewById(R.id.card_text);
        checkBox = itemView.findViewById(R.id.card_checkbox);
    }
}
