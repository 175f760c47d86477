/*
 * Binds angel list entries into square grid cells. convert hands each entry to bindAngelItem,
 * which sizes the cell from the screen width and the entry's single flag, fills the two text
 * lines, picks a status drawable by name and loads or clears the head image. AngelViewHolder looks
 * up the four child views once per inflated row, so binding only sets values. The load-more module
 * is mixed in so the list can page.
 */
package happy.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import happy.application.AppStatus;
import happy.entity.GetAngelListRst;
import happy.util.NetworkUtil;
import happy.util.UrlUtil;

public class AngelItemAdapter extends BaseQuickAdapter<GetAngelListRst.DataBean, AngelItemAdapter.AngelViewHolder> implements LoadMoreModule {

    public AngelItemAdapter() {
        // Every row inflates the same angel_item layout.
        super(R.layout.angel_item);
    }

    @Override
    protected void convert(AngelViewHolder helper, GetAngelListRst.DataBean item) {
        bindAngelItem(helper, item);
    }

    protected void bindAngelItem(AngelViewHolder viewHolder, GetAngelListRst.DataBean item) {
        if (item == null) return;
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Square item: full screen width in single-column mode, half of it otherwise
        int margin = NetworkUtil.dpToPx(getContext(), item.isSingle() ? 10 : 15);
        // Integer division rounds down. If the margin comes back as 45 pixels on a 1080-pixel-wide
        // screen, a double-column cell is (1080 - 45) / 2 = 517 pixels square.
        int imgSize = (AppStatus.screenWidth - margin) / (item.isSingle() ? 1 : 2);
        lp.width = imgSize;
        lp.height = imgSize;
        viewHolder.nameView.setText(item.getNickname());
        viewHolder.sayWhatView.setText(item.getUserTrueName());
        String headUrl = item.getHeadimg();

        // Status icon is looked up by name: angel_status_<state>
        String statusName = item.getIsState();
        // getIdentifier returns 0 when no drawable matches the state text, and that id is passed
        // on unchanged.
        int statusImgId = getContext().getResources().getIdentifier("angel_status_" + statusName, "drawable", "com.zalveren.hz.paopao8");
        viewHolder.statusImage.setImageResource(statusImgId);
        // The head image is cleared for null, empty and the literal text "null".
        if (headUrl != null && !headUrl.equals("") && !headUrl.equals("null")) {
            viewHolder.headImage.setImageURI(UrlUtil.getImageUrl(headUrl));
        } else {
            // The String cast selects the String overload of setImageURI, because a bare null
            // would be ambiguous with the Uri overload.
            viewHolder.headImage.setImageURI((String) null);
        }

    }

    /**
     * Holds the child views of one angel_item row, found once in the constructor and reused on
     * every bind.
     */
    class AngelViewHolder extends BaseViewHolder {
        private final SimpleDraweeView headImage;
        private final TextView nameView;
        private final TextView sayWhatView;
        private final ImageView statusImage;

        public AngelViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.sdv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            sayWhatView = itemView.findViewById(R.id.tv_say_what);
            statusImage = itemView.findViewById(R.id.iv_angel_status);
        }
    }
}
