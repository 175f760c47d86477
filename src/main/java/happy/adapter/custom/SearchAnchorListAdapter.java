/*
 * Binds each SearchRst.DataBean into a search result row with head picture, nickname and user id.
 */
package happy.adapter.custom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import happy.entity.SearchRst;

/**
 * The users a search found: head picture, name and id, one to a row.
 */
public class SearchAnchorListAdapter extends BaseQuickAdapter<SearchRst.DataBean, BaseViewHolder> {

    public SearchAnchorListAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRst.DataBean item) {
        helper.<SimpleDraweeView>getView(R.id.sdv_search_head).setImageURI(item.getHeadImg());
        helper.setText(R.id.tv_search_name, item.getNickName());
        // The id is formatted through a string resource, so the text around it comes from the
        // resources.
        helper.setText(R.id.tv_search_id, getContext().getString(R.string.search_user_id, item.getUserid()));
    }
}
