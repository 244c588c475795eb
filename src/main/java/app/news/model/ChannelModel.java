/*
 * Serves the home channels and the pop-up ads by forwarding each call to NewsService, obtained
 * through the inherited repositoryManager. The model keeps no state of its own. Each method
 * returns the service's Observable unchanged, so nothing is sent until the caller subscribes.
 */
package app.news.model;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.core.param.OrderColumnsParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.AdsContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

/**
 * 首页频道与弹窗广告的数据：channel/list、news/popUpWindowList、channel/save。
 */
@FragmentScope
public class ChannelModel extends BaseModel implements AdsContract.AdsModel {

    /**
     * Dagger builds this through ChannelModelFactory, and the config goes straight to BaseModel.
     */
    @Inject
    public ChannelModel(AppConfig configModule) {
        super(configModule);
    }

    @Override
    public Observable<JBaseResult<ChanelItemData>> getChannelData() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getChanelItem();
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getAdvPopWindowInfo() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getAdvPopWindowInfo();
    }

    /**
     * 保存频道顺序：channels 为按显示顺序排列的频道 id。
     */
    @Override
    public Observable<JBaseResult> saveChannels(List channels) {
        // The param is built from the application instance. channels is a raw List, so the type of
        // its elements isn't checked here.
        OrderColumnsParam param = new OrderColumnsParam(HBaseApplication.getInstance());
        param.setChannelIds(channels);
        return repositoryManager.obtainRetrofitService(NewsService.class).orderColumns(param);
    }
}
