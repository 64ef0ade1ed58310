/*
 * Binds a deck of cards to a RecyclerView, one item_card view per item with its text in card_text.
 * The kind is fixed at construction and decides how every item is read, so the list must hold only
 * QuestionItems for kind 0 and only QuoteItems for any other kind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cards.QuoteItem;
import com.torverex.lovelydays.R;
import items.QuestionItem;

import java.util.ArrayList;
import java.util.List;

/** The cards of a deck: kind 0 shows QuestionItems, any other kind QuoteItems. */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    public final List items;
    public final int kind;

    public CardAdapter(int kind) {
        // Starts with an empty list, so the count is 0 until items are added to it.
        this(new ArrayList(), kind);
    }

    public CardAdapter(List items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Object item = items.get(position);
        // The cast is chosen by the adapter's kind and not by the item, so an item of the wrong
        // type throws ClassCastException here at bind time.
        holder.text.setText(kind == 0 ? ((QuestionItem) item).text : ((QuoteItem) item).text);
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public CardHolder(View view) {
            super(view);
            text = view.findViewById(R.id.card_text);
        }
    }
}
