/*
 * Backs a media picker grid: each LocalMedia in the list is a picture cell, followed by one add
 * cell while fewer than selectMax items are held. A tap on the add cell calls the required
 * listener from the constructor; taps and long presses on pictures go to optional listeners. The
 * delete mark removes the item from the stored list in place. setList keeps the caller's list by
 * reference and does not notify, so the caller refreshes after setting it.
 */
package com.jalratra.xc.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalratra.xc.R;
import com.jalratra.xc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media with an "add" cell (view type 1) after them while fewer than selectMax are
 * picked. Each picked cell (view type 2) has a delete mark.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The add cell's view type. It only ever occupies position list.size().
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. setSelectMax does not refresh, so the add cell appears or disappears only on
     * the next rebind.
     */
    private int selectMax = 9;
    /**
     * Called on add-cell taps without a null check, so it must be non-null.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional. Clicks are dropped while it is null, and the same holds for the long-click
     * listener.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes a fresh empty list. Otherwise the given list itself is stored, so
        // later deletions in the grid also change the caller's list.
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the live list, not a copy, including removals made by the delete mark.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.mItemLongClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give 4 cells (three pictures and the add cell), while nine
        // items give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() is past the item count, so every bound cell
        // is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.rv_item_grid_image_add : R.layout.rv_item_grid_image;
        return new ViewHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Returns before list.get, because position list.size() would be out of bounds.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is shown when one exists; otherwise the original path is used.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        ImageLoader.image(holder.fiv, path, R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
        // The play badge marks videos and is explicitly hidden for other types so reused cells
        // lose it.
        holder.playIv.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
        holder.delIv.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, since earlier
            // deletions shift items. NO_POSITION (pending layout) and indexes beyond the list are
            // ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds every cell from index onward so that their click handlers and images
                // follow the shifted data.
                notifyItemRangeChanged(index, list.size());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            }
            // Returning true consumes the long press, so no click follows even when no listener is
            // set.
            return true;
        });
    }

    /**
     * Caches the picture cell's views once per holder. Only the picture branch of onBindViewHolder
     * reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        View delIv;
        View playIv;

        ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            delIv = view.findViewById(R.id.delIv);
            playIv = view.findViewById(R.id.playIv);
        }
    }
}
