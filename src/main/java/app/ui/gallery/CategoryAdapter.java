/*
 * Binds a list of CategoryItem entries to RecyclerView rows. Each row shows an image picked from
 * the shared colors list, the name's first letter in upper case, and the full name. Every bind
 * attaches a fresh CategoryItemClickListener, which reads this adapter's items and listener only
 * when the row is tapped, so both must still match what the view shows at that moment.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.bits.vflay.vflaymaster.lyrics.R;

import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items and colors lists are stored as passed in, so later changes made by the caller take
 * effect on the next bind.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Integer> colors;
    public ArrayList<CategoryItem> items;
    public CategoryClickCallback listener;

    /**
     * Declares no methods. The click handler casts the listener to VFlay_Activity_CategoryList, so
     * any other implementation fails with ClassCastException on a tap.
     */
    public interface CategoryClickCallback {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView charIcon;
        public RelativeLayout layoutMain;
        public ImageView thumbnail;
        public TextView titleText;

        public CategoryViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivBg);
            this.layoutMain = (RelativeLayout) view.findViewById(R.id.layout_main);
            this.titleText = (TextView) view.findViewById(R.id.text_category_title);
            this.charIcon = (TextView) view.findViewById(R.id.tvChar);
            view.getContext();
        }
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> arrayList, List<Integer> list, CategoryClickCallback categoryClickCallback) {
        this.context = context;
        this.items = arrayList;
        this.colors = list;
        this.listener = categoryClickCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        CategoryItem categoryItem = this.items.get(i);
        // The item's colorIndex must be a valid index into colors. Each entry is passed to
        // setImageResource, so it is used as a drawable resource id.
        categoryViewHolder.thumbnail.setImageResource(this.colors.get(categoryItem.colorIndex).intValue());
        String name = categoryItem.getName();
        // substring(0, 1) needs a name of at least one character, and an empty name throws
        // StringIndexOutOfBoundsException. For the name "rock", the letter shown is "R".
        categoryViewHolder.charIcon.setText(name.substring(0, 1).toUpperCase());
        categoryViewHolder.titleText.setText(name);
        // A new listener is attached on every bind and replaces the one left by the row's earlier
        // use.
        categoryViewHolder.layoutMain.setOnClickListener(new CategoryItemClickListener(this, categoryViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_category_list, viewGroup, false));
    }
}
