/*
 * Holds image entries, each with a bitmap and a file path, followed by one trailing "add" tile.
 * The list starts as just the tile (type 1). New images (type 0) are inserted before the last
 * entry so the tile stays at the end. The list is capped at nine entries, which drops the tile
 * once nine images are present. remove recycles an image's bitmap and appends the tile again when
 * it is missing, and getPaths returns the image paths in display order.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvanor.qgy.R;

import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends BaseDataAdapter {
    /**
     * Entries in display order: at most nine, and at most one type 1 tile, always last.
     */
    private ArrayList<ImageItem> items = new ArrayList<ImageItem>(4);

    /**
     * The single tile entry, created once and re-appended by remove. Its bitmap is never recycled,
     * because remove recycles only type 0 entries.
     */
    private ImageItem addItem;

    @Override
    public void bindView(Object item, int position, View v) {
        bindImageItem((ImageItem) item, position, v);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public PostImageAdapter(Context context) {
        super(context);
        // Add the add item
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_addpic_focused);
        // Type 1 marks the tile, and it has no path, so getPaths skips it.
        addItem = new ImageItem(b, 1);
        items.add(addItem);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ImageItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        View item = inflater.inflate(R.layout.view_post_message_upload_image_item, parent, false);
        ImageViewHolder ivh = new ImageViewHolder(item);
        item.setTag(ivh);
        return item;
    }

    /**
     * The tag cast assumes v was built by createView. Binding only swaps the bitmap, so a recycled
     * view shows the new entry's image.
     */
    public void bindImageItem(ImageItem item, int position, View v) {
        ImageViewHolder ivh = (ImageViewHolder) v.getTag();
        ivh.bind(item);
    }

    public void addImage(Bitmap bitmap, String path) {
        // Inserting at size-1 keeps the tile last; for example [tile] becomes [img, tile]. An
        // empty list inserts at 0.
        items.add(items.size() == 0 ? 0 : items.size() - 1, new ImageItem(bitmap, path, 0));
        // With eight images and the tile, the insert gives ten entries with the tile at index 9,
        // so removing index 9 leaves nine images. With nine images already, the new one lands at 8
        // and the image pushed to 9 is dropped.
        if (items.size() > 9) {
            items.remove(9);
        }
        notifyDataSetChanged();
    }

    public void addImages(List<Bitmap> bitmaps, List<String> paths) {

        // nowSize is read once, so every bitmap goes in at the same index and each later one lands
        // before the earlier ones: adding a then b to [tile] gives [b, a, tile].
        int nowSize = items.size();

        // Lists of different lengths add nothing, though the adapter is still notified.
        if (bitmaps.size() == paths.size()) {
            for (int i = 0; i < paths.size(); i++) {
                items.add(nowSize == 0 ? 0 : nowSize - 1, new ImageItem(bitmaps.get(i), paths.get(i), 0));
                if (items.size() > 9) {
                    items.remove(9);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void remove(int position) {
        ImageItem item = items.get(position);
        // Only image bitmaps are recycled. The tile's bitmap belongs to addItem and is reused when
        // the tile is appended again.
        if (item.getType() == 0){
            item.getBitmap().recycle();
        }
        items.remove(position);
        // If the entry now last is an image, the tile is appended again; for example, removing one
        // of nine images leaves eight images plus the tile.
        ImageItem lastItem = items.get(items.size() - 1);
        if (lastItem != null && lastItem.getType() != 1) {
            items.add(addItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, holding the paths of type 0 entries in display order.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<String>();
        for (ImageItem i : items) {
            if (i.getType() == 0) {//正常图片
                paths.add(i.getPath());
            }
        }
        return paths;
    }

    public final class ImageItem {
        private Bitmap bitmap;
        private String path;
        private int type;

        public ImageItem() {
        }

        public ImageItem(Bitmap b, int type) {
            this.bitmap = b;
            this.type = type;
        }

        public ImageItem(Bitmap bitmap, String path, int type) {
            this.bitmap = bitmap;
            this.path = path;
            this.type = type;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        /**
         * @param type 0正常图片，1添加按钮
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    public final class ImageViewHolder {
        private ImageView uploadImage;

        public ImageViewHolder(View root) {
            uploadImage = (ImageView) root.findViewById(R.id.upload_image);
        }

        public void bind(ImageItem item) {
            uploadImage.setImageBitmap(item.getBitmap());
        }
    }
}
