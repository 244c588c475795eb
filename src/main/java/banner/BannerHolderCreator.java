/*
 * Binds one page of a carousel of news items. layoutId names the page layout the carousel inflates
 * for every page, and convert fills that page's title and picture from the item's data, giving the
 * cover image as the loader's placeholder.
 */
package banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonListData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.FamousBannerNewsData;

/**
 * One page of a famous person's news banner: the news picture with its title over it.
 */
public class BannerHolderCreator implements CarouselViewCreator<BannerNewsJsonListData> {

    @Override
    public int layoutId() {
        return R.layout.item_economic_banner;
    }

    @Override
    public void convert(View itemView, BannerNewsJsonListData item) {
        ImageView image = itemView.findViewById(R.id.iv_banner);
        TextView title = itemView.findViewById(R.id.tv_banner_title);
        // A null item or an item without data still binds: the title is set to empty and a null
        // URL is passed, so a reused page does not keep the title of the page it showed before.
        FamousBannerNewsData data = item == null ? null : item.getData();
        title.setText(data == null ? "" : data.getTitle());
        ImageLoader.with(itemView.getContext())
                .placeholder(R.drawable.ic_famous_cover_image_default)
                .load(data == null ? null : data.getImgUrl())
                .into(image);
    }
}
