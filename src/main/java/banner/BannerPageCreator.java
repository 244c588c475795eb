/*
 * Binds one page of the famous-people banner carousel. layoutId gives the same page layout that
 * BannerHolderCreator uses, and convert sets the title and loads the picture of the item's data,
 * with the cover image as placeholder.
 */
package banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonListData;

/**
 * One page of the famous-people banner: the banner picture with its title over it.
 */
public class BannerPageCreator implements CarouselViewCreator<FamousBannerJsonListData> {

    @Override
    public int layoutId() {
        return R.layout.item_economic_banner;
    }

    @Override
    public void convert(View itemView, FamousBannerJsonListData item) {
        ImageView image = itemView.findViewById(R.id.iv_banner);
        TextView title = itemView.findViewById(R.id.tv_banner_title);
        // A null item or missing data gives an empty title and a null URL rather than an
        // exception, and setting the title every time clears what a reused page showed before.
        FamousBannerData data = item == null ? null : item.getData();
        title.setText(data == null ? "" : data.getTitle());
        ImageLoader.with(itemView.getContext())
                .placeholder(R.drawable.ic_famous_cover_image_default)
                .load(data == null ? null : data.getImgUrl())
                .into(image);
    }
}
