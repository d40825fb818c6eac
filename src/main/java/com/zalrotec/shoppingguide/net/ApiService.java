package com.zalrotec.shoppingguide.net;

import com.zalrotec.shoppingguide.model.response.ResponseDdqRounds;
import com.zalrotec.shoppingguide.model.response.ResponseEveryRush;
import com.zalrotec.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.zalrotec.shoppingguide.model.response.ResponseGoodsIds;
import com.zalrotec.shoppingguide.model.response.ResponseGoodsList;
import com.zalrotec.shoppingguide.model.response.ResponseIndexConfig;
import com.zalrotec.shoppingguide.model.response.ResponseSearchHot;
import com.zalrotec.shoppingguide.model.response.ResponseSearchResult;
import com.zalrotec.shoppingguide.model.response.ResponseSearchWords;
import com.zalrotec.shoppingguide.model.response.ResponseTodayClassify;
import com.zalrotec.shoppingguide.model.response.ResponseVersion;
import com.zalrotec.shoppingguide.model.response.ResponseXbtj;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口: the app server's endpoints.
 */
public interface ApiService {

    // 首页配置
    @GET("index/config")
    Observable<ResponseIndexConfig> getIndexConfig();

    // 今日分类
    @GET("today/classify")
    Observable<ResponseTodayClassify> getTodayClassify();

    // 商品列表: cid or tag ("" both = newest), order 0 default, 1 newest, 2 sales, 3 price
    @GET("goods/list")
    Observable<ResponseGoodsList> getGoodsList(@Query("cid") String cid, @Query("tag") String tag, @Query("order") int order);

    // 疯抢列表: param "" = encode(type)
    @GET("ddq/every")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    // 疯抢商品链接: param "" = encode(goodsId)
    @GET("ddq/goods-url")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    // 整点抢场次
    @GET("ddq/rounds")
    Observable<ResponseDdqRounds> getDdqRounds();

    // 最新版本
    @GET("app/version")
    Observable<ResponseVersion> getLatestVersion();

    // 仍在售的商品id
    @GET("goods/listed")
    Observable<ResponseGoodsIds> getListedGoods(@Query("ids") String commaIds);

    // 热搜
    @GET("search/hot")
    Observable<ResponseSearchHot> getSearchHot();

    // 联想词
    @GET("search/related")
    Observable<ResponseSearchWords> getRelatedWords(@Query("kw") String kw);

    // 搜索
    @GET("search")
    Observable<ResponseSearchResult> search(@Query("kw") String kw);

    // 小编推荐: day 0 today, 1 yesterday
    @GET("xbtj")
    Observable<ResponseXbtj> getXbtj(@Query("day") int day);
}
