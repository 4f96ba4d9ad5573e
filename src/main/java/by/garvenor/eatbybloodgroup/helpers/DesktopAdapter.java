/*
 * Shows a list of DesktopItem cards in a RecyclerView. Each card gets the item's title,
 * description and optional subtitle, and the item's colour on its label strip and title text. Its
 * round image is loaded from the item's URL through Picasso, with the item's default drawable
 * shown while loading and on failure, or the default drawable alone when there is no URL. A tapped
 * card's item is passed to the listener set through setOnItemClickListener.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.models.DesktopItem;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DesktopAdapter extends RecyclerView.Adapter<DesktopAdapter.DesktopViewHolder> {

	private ArrayList<DesktopItem> desktopItems = new ArrayList<>();
	private DesktopAdapter.DesktopItemClickListener desktopItemClickListener;
	private Context _context;
	public DesktopAdapter(Context context , ArrayList<DesktopItem> desktops) {
		_context = context;
		// The given list is kept by reference and replaces the empty list from the field
		// initializer, so later changes the caller makes to it reach getItemCount and binding once
		// the adapter is notified.
		this.desktopItems = desktops;
	}
	@Override
	public DesktopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.desktop_card_item, parent, false);
		return new DesktopViewHolder(view);
	}

	@Override
	public void onBindViewHolder(DesktopAdapter.DesktopViewHolder holder , int position) {
		DesktopItem currentItem = desktopItems.get(position);
		holder.title.setText(currentItem.getTitle());
		// Holders are reused, so visibility is set in both branches; otherwise a card that once
		// hid its subtitle would stay hidden for an item that has one.
		if (currentItem.getSubTitle() != null){
            holder.subTitle.setVisibility(View.VISIBLE);
			holder.subTitle.setText(currentItem.getSubTitle());
		}else {
            holder.subTitle.setVisibility(View.GONE);
        }
		holder.description.setText(currentItem.getDescription());
		holder.label.setBackgroundColor(currentItem.getColor());
		holder.title.setTextColor(currentItem.getColor());

		if (currentItem.getImgUrl() != null){
			Picasso.with(_context)
					.load(currentItem.getImgUrl())
					.noFade()
					.placeholder(currentItem.getDefaultImage())
					.error(currentItem.getDefaultImage())
					.into(holder.image);
		} else {
			// Setting the default drawable here also replaces the image that a reused holder
			// showed for an earlier item.
			holder.image.setImageDrawable(currentItem.getDefaultImage());
		}

	}

	@Override
	public int getItemCount() {
		return desktopItems.size();
	}


	/**
	 * Inner rather than static, so the click handler can read the adapter's item list and
	 * listener.
	 */
	public class DesktopViewHolder extends RecyclerView.ViewHolder {

		TextView title;
		TextView subTitle;
		TextView description;
		LinearLayout label;
		CircleImageView image;
		CardView cardView;

		public DesktopViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subtitle);
			description = (TextView) itemView.findViewById(R.id.description);
			label = (LinearLayout) itemView.findViewById(R.id.label);
			image = (CircleImageView) itemView.findViewById(R.id.imageView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
			// The listener field is read at click time, so it can be set before or after holders
			// exist. The item is looked up by the holder's current position rather than its bind
			// position, and a holder with no position, such as one being removed, ignores the tap.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View itemView) {
					if (desktopItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        desktopItemClickListener.onItemClick(desktopItems.get(getAdapterPosition()));
					}
				}
			});
		}
	}

	public void setOnItemClickListener(DesktopAdapter.DesktopItemClickListener listener) {
		this.desktopItemClickListener = listener;
	}

	public interface DesktopItemClickListener {
		void onItemClick(DesktopItem desktopItem);
	}

}
