/*
 * Holds the HTTP endpoint strings for the app's server, plus two helpers that fill a placeholder
 * in a URL template. Each constant is either a complete URL or a query fragment. Controllers take
 * one, append parameters such as &uid=...&token=..., and send it with OkGo, as CategoryController
 * and ConsultController do. Most URLs already end in a query string that carries agent_id, so
 * extra parameters start with '&'. Bare paths such as ShopCar or LiJiGM have no query yet. The
 * only mutable state is the public static UID, TOKEN and MYVERSION fields, which every class
 * reading them shares.
 */
package com.solviria.cons;

import android.net.Uri;

public class NetworkConst {

    /**
     * Result code that the controllers compare with the ret field of each parsed RResult. A match
     * opens LoginActivity instead of delivering data or showing the error toast. The success code,
     * 100, is checked first.
     */
    public static final int STATECODE=298;//登录状态码
    public static String MYVERSION="1.3";
    /**
     * Public, non-final and shared across the whole process with no synchronization. Whatever code
     * assigns UID and TOKEN decides what later readers see, so the assignment must happen before
     * any reader builds a request from them.
     */
    public static String UID = "";
    public static String TOKEN = "";

    /**
     * No URL in this class is built from DOMAIN. The composed endpoints below concatenate
     * Wai_Net_View or Wai_Net_Data instead, so changing DOMAIN alone moves none of them.
     */
    public final static String DOMAIN = "https://api-data.shop.example/index";// 接口地址
    /**
     * Most URLs here write the agent_id=48 pair out literally rather than using this constant.
     * Changing Agent_ID alone therefore changes none of those URLs.
     */
    public final static String Agent_ID = "agent_id=48";
    /*获取客服*/
    public final static String CgpGetPhoneNuber = "https://api-data.shop.example/Public/appInfo?agent_id=48";
    /*检测更新*/
    public final static String UpDataAppUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=";
    /*产品详细参数*/
    public final static String WebDetailsParameter = "https://api-view.shop.example/goods/goodsSku?agent_id=48";
    /*产品详细评价*/
    public final static String WebEvaluation = "https://api-view.shop.example/goods/goodsComment?agent_id=48";
    /*产品详细图片文字介绍*/
    public final static String WebGoodsDetails = "https://api-view.shop.example/goods/goodsContent?agent_id=48";
    /*app的顶部tab颜色*/
    public final static String AppTopColor = "https://api-data.shop.example/Public/appSysStyle?agent_id=48";

    /**
     * 非接口主域名
     */
    public static final String Wai_Net_View = "https://api-view.shop.example";
    /**
     * 非接口次域名
     */
    public static final String Wai_Net_Data = "https://api-data.shop.example";

    /*购物车查看流程*/
    public final static String ShopCar = Wai_Net_View + "/Goods/goodsInfo";
    /*加入购物车*/
    public final static String AddLZToShop =  Wai_Net_View + "/Cart/addCart/?agent_id=48";
    /*跳转产品详细*/
    public final static String ShangPinXQ = Wai_Net_View +"/Cart/Cart_List";
    /**
     * Holds the same path as ShopCar, with no query string, so a caller must add '?' before the
     * first parameter.
     */
    public final static String ShangPinXQ1 = Wai_Net_View +"/Goods/goodsInfo";
    /*商品详情数据*/
    public final static String AppGoodsDetails = Wai_Net_Data + "/Goods/goodsInfo?agent_id=48";
    /*查看物流*/
    public final static String ChaKanWuLiu = Wai_Net_View +"/Userorder/exper_list";
    /*删除购物车商品*/
    public final static String ShopCarDelete = Wai_Net_View + "/Cart/Data_deleteCart/?agent_id=48";
    /**
     * 非接口获取首页品牌图标的下标
     */
    public final static String AppFootImage = "https://api-data.shop.example/Public/appSysImage?agent_id=48";
    /*购物车主页数据*/
    public final static String ShopCAR = Wai_Net_Data + "/Cart/data_index?agent_id=48";
    /*去结算*/
    public final static String LiJiGM = Wai_Net_View +"/cart/Confirm_Cart";
    /*购物车配对*/
    public final static String LiJiDZ = Wai_Net_View +"/Cart/cartMatch";
    /*收藏加入购物车*/
    public final static String CgpShouCangAddCar = Wai_Net_Data +"/Collection/add_collection_to_cart?agent_id=48";
    /*修改数量*/
    public final static String ShopCarNumber = Wai_Net_View+"/Cart/Data_ChangeGoodsNumber/?agent_id=48";
    /*matchList获取配对项*/
    public final static String ChaKanLuoZuan = Wai_Net_View+"/Cart/cartMatchList";
    public final static String SurePipei = Wai_Net_View+"/Cart/lzppAddCart/?agent_id=48";
    /*选取产品*/
    public final static String PiPeiLuoZuan = Wai_Net_Data+"/Diamond/getList.html?agent_id=48";
    /**
     * Uses the same Diamond controller as PiPeiLuoZuan, keeping the .html suffix in the path
     * before the query string.
     */
    public final static String ShaiXuanLuoZuan = Wai_Net_Data+"/Diamond/searchCriteria.html?agent_id=48";
    /**
     * Unlike its two neighbours, this one is on the Wai_Net_View host rather than Wai_Net_Data.
     */
    public final static String PiPeiLuoZuanSP = Wai_Net_View+"/Cart/custom_goodinfo/?agent_id=48";
    /*获取商品订单*/
    public final static String AppOrderDetails = Wai_Net_Data + "/cart/Data_Confirm_Cart?agent_id=48";
    /*提交订单*/
    public final static String AppSubmitOrderDetails = Wai_Net_Data + "/Cart/Submit_Corder?agent_id=48";
    /*购物车商品数量*/
    public final static String CgpShopCarNumber = Wai_Net_Data + "/Cart/GetCartNumber?agent_id=48";
    /* 提交订单成功去支付*/
    public final static String TiJiaoDD = Wai_Net_View + "/Cart/Corder_succeed";
    /*查看物流*/
    public final static String WuLiu = Wai_Net_View +"/Userorder/expers";
    /*查看物流详情*/
    public final static String WuLiuXQ = Wai_Net_View +"/Userorder/exper";
    /* 我的订单*/
    public final static String DINGDAN = Wai_Net_View + "/Userorder/index/?agent_id=48";
    /* 我的订单详情页面*/
    public final static String DingDanXQ = Wai_Net_View + "/Userorder/Info";
    /* 订单评价*/
    public final static String PingJia = Wai_Net_View + "/Userorder/gcomment";
    /* 商品评论*/
    public final static String PingLun = Wai_Net_View + "/Userorder/goodsEval";
    /* 支付*/
    public final static String ZHIFU = Wai_Net_View + "/Userorder/payment/?agent_id=48";
    /* 线上支付*/
    public final static String FuKuan = Wai_Net_View + "/Userorder/payment";
    /* 上传图片*/
    public final static String PingZheng = Wai_Net_View + "/Userorder/paymentUpload";
    /* 收货服务*/
    public final static String SHOUHUOFUWU = Wai_Net_View + "/OrderService/oList.html/?agent_id=48";
    /*退出登陆*/
    public final static String TUICHU = Wai_Net_View + "/Public/login_out/?agent_id=48";
    /*退出登陆*/
    public final static String TUICHU1 = Wai_Net_Data + "/user/loginout/?agent_id=48";
    /*关于我们*/
    public final static String GUANYUWOMEN = Wai_Net_View + "/Article/aboutUs/?agent_id=48";
    /*裸钻页面*/
    public final static String LuoZuan = Wai_Net_View + "/LuoZuan/luoZuan.html";
    /*证书查询*/
    public final static String ZhengShu = Wai_Net_View + "/LuoZuan/zhengshu.html";
    /*资讯内容
    * &page&n
    * */
    public final static String ZiXun = Wai_Net_View + "/Article/getArticleInfo";
    /*获取验证码
    * &mobile&type
    * */
    public final static String LOAD_YANZHENG = Wai_Net_Data + "/User/getCode/?agent_id=48";
    /*找密验证码
    * &mobile&type
    * */
    public final static String LOAD_ZHAOMI_YANZHENG = Wai_Net_Data + "/User/getPassWordCode/?agent_id=48";
    /*用户注册
    * &mobile&password&code
    * */
    public final static String LOAD_ZHUCE = Wai_Net_Data + "/User/regist/?agent_id=48";
    /* 密码修改
    * mobile  password code
    * */
    public final static String PASS_XIUGAI=Wai_Net_Data + "/User/passwordChange/?agent_id=48";
    /*用户登录*/
    public final static String LOAD_LOGIN = Wai_Net_Data + "/User/login/?agent_id=48";
    /*修改密码
    *mobile&password
    * */
    public final static String CHANGE_PWD = Wai_Net_Data + "/User/passwordSave/?agent_id=48";
    /*获取用户信息*/
    public final static String HUOQU_USERINFO = Wai_Net_Data + "/User/userInfo/?agent_id=48";
    /*收货地址
    *&page&n
    * */
    public final static String LOAD_ADDRESS = Wai_Net_Data + "/User/addressList/?agent_id=48&page=";
    /*分享界面
    * */
    public final static String FENXIANG = Wai_Net_Data + "/index/tryShare/?agent_id=48";
    /**
     * Pairs with LOAD_ADDRESS, which ends in "&page=". A caller builds LOAD_ADDRESS + page +
     * LOAD_ADDRESS1 + n; for page 1 and n 10 this gives
     * .../User/addressList/?agent_id=48&page=1&n=10.
     */
    public final static String LOAD_ADDRESS1= "&n=";
    /*删除收货地址界面
    * &address_id=
    * */
    public final static String DELETE_ADDRESS = Wai_Net_Data + "/User/addressDelete/?agent_id=48&address_id=";
    /*删除消息
    * &msg_id=
    * */
    public final static String DELETE_XIAOXI = Wai_Net_Data + "/User/dmessageList/?agent_id=48&msg_id=";
    /*新建收货地址*/
    public final static String LOAD_NEWADDRESS = Wai_Net_Data + "/User/addressSave/?agent_id=48";
    /* 消息列表
    * */
    public final static String LOAD_XIAOXI = Wai_Net_Data + "/User/messageList/?agent_id=48";
    /*店铺预约*/
    public final static String MENDIANYUYUE = Wai_Net_Data + "/Store/storeList/?agent_id=48";
    /*保存用户信息*/
    public final static String SAVE_USERINFO = Wai_Net_Data + "/User/userInfoSave/?agent_id=48";
    /*上传头像*/
    public final static String TOUXIANG = Wai_Net_Data + "/User/userImageUplode/?agent_id=48";
    /*在线预约店铺
    * */
    public final static String YUYUEINFO = Wai_Net_Data + "/Store/getStoreList/?agent_id=48";
    /*保存预约
    * */
    public final static String YUYUEBAOCUN = Wai_Net_Data + "/Store/onlineBooked/?agent_id=48";
    /*成品图片显示*/
    public final static String SHIDAI = Wai_Net_Data + "/Goods/chengpinImageList/?agent_id=48";
    /*Banner数据*/
    public final static String LOAD_BANNER = Wai_Net_Data + "/index/indexBanner/?agent_id=48";
    /*快速定制菜单显示*/
    public final static String LOAD_RECOMMENT = Wai_Net_Data + "/index/indexMenu/?agent_id=48";
    /*产品分类界面*/
    public final static String LOAD_CHANPINGFL = Wai_Net_Data + "/Goods/getCategoryList/?agent_id=48";
    /*产品分类界面---产品*/
    public final static String LOAD_SHANGPIN1 = Wai_Net_Data + "/Goods/getGoodsList/?agent_id=48&category_id=";
    /**
     * Goes between the category id and the page number. For example, LOAD_SHANGPIN1 + 5 +
     * LOAD_SHANGPIN2 + 2 + LOAD_SHANGPIN3 gives
     * .../Goods/getGoodsList/?agent_id=48&category_id=5&page_id=2&goods_type=3.
     */
    public final static String LOAD_SHANGPIN2 = "&page_id=";
    /**
     * Fixed goods_type filter. LOAD_SHUXING carries the value 4 instead, so appending one or the
     * other switches the type filter.
     */
    public final static String LOAD_SHANGPIN3 = "&goods_type=3";
    /*(按属性安装分类)*/
    public final static String LOAD_SHUXING = "&goods_type=4";
    /*个性定制界面*/
    public final static String LOAD_GEXINGDINGZHI = Wai_Net_Data + "/Goods/getGoodsList/?agent_id=48&category_id=60";
    /*品牌精品*/
    public final static String LOAD_ZHUTIXILIE = Wai_Net_Data+"/index/indexRecommendSeries/?agent_id=48";
    /*品牌精品详情页面*/
    public final static String LOAD_XILIEXIANGQING = Wai_Net_Data+"/Goods/getGoodsList/?agent_id=48&goods_series_id=";
    /* 推介商品详情页面*/
    public final static String LOAD_TUIJIEXIANGQING = Wai_Net_Data+"/Goods/getGoodsList/?agent_id=48&gid=";
    /*推荐商品*/
    public final static String LOAD_TUIJIAN = Wai_Net_Data+"/index/indexRecommendProduct/?agent_id=48";
    /*抢购商品*/
    /**
     * 抢购 goods_type=3
     * 定制 goods_type=4
     */
    public final static String LOAD_QIANGGOU = Wai_Net_Data+"/index/indexRushBuyProduct/?agent_id=48";
    /*抢购商品详情*/
    public final static String LOAD_QIANGGOUXIANGQING = Wai_Net_Data+"/Index/indexSnapBuyingProduct/?agent_id=48";
    /*品牌内容  品牌*/
    public final static String LOAD_PINGPAI = Wai_Net_Data+"/Goods/getSeriesList/?agent_id=48";
    /**
     * Identical string to LOAD_XILIEXIANGQING. The series id is appended directly after the
     * trailing '='.
     */
    public final static String LOAD_PINGPAI2 = Wai_Net_Data+"/Goods/getGoodsList/?agent_id=48&goods_series_id=";
    /*资讯分类*/
    public final static String LOAD_CONSULT = Wai_Net_Data+"/Article/getCategoryList/?agent_id=48";
    /*资讯内容*/
    public final static String LOAD_ZIXUN = Wai_Net_Data+"/Article/getArticleCategoryList/?agent_id=48&cid=%D";

    /*热门搜索关键词*/
    public final static String LOAD_REMEN = Wai_Net_Data+"/Search/getKeywords/?agent_id=48";
    /*全局搜索*/
    public final static String LOAD_QUANJU = Wai_Net_Data+"/Search/getList?keyword=%D&agent_id=48";
    /*商品筛选*/
    public final static String SHAIXUAN=Wai_Net_Data+"/Goods/getGoodsList/?agent_id=48";

    /*商品筛选  获取商品筛选 商品的筛选条件属性*/
    public final static String SHAIXUAN_SHANGPING = Wai_Net_Data+"/Goods/getattributes?agent_id=48";
    /**
     * The getAttributes URLs share one path and differ only in goods_type. SHAIXUAN_SHANGPING,
     * above, spells the path in lower case and has no goods_type.
     */
    public final static String SHAIXUAN_DINGZHI = Wai_Net_Data+"/Goods/getAttributes?agent_id=48&goods_type=4";
    public final static String SHAIXUAN_QIANGGOU = Wai_Net_Data+"/Goods/getAttributes?agent_id=48&goods_type=3";
    /**
     * Same string as SHAIXUAN_QIANGGOU, so both request the goods_type=3 attributes.
     */
    public final static String SHAIXUAN_XILIE = Wai_Net_Data+"/Goods/getAttributes?agent_id=48&goods_type=3";
    /**
     * Requests the same goods_type=3 attributes, but with a trailing slash on the path and the two
     * parameters in the other order.
     */
    public final static String SHAIXUAN_CHANPIN = Wai_Net_Data + "/Goods/getAttributes/?goods_type=3&agent_id=48";

    /**
     * Diamond list URL with a Weight parameter already fixed in its query string, so callers add
     * further filters with '&'.
     */
    public final static String CgpSorting = Wai_Net_Data + "/Diamond/getList?agent_id=48&Weight=9";
    /*加入购物车*/
    public final static String CgpAddShopCar = Wai_Net_Data + "/Cart/addCart?agent_id=48";
    /*获取材料颜色*/
    public final static String CgpGetMaterial =Wai_Net_Data + "/Goods/get_material?agent_id=48";
    /*获取手寸*/
    public final static String CgpGetHand =Wai_Net_Data + "/Goods/getHand?agent_id=48";
    /*获取材料价格*/
    public final static String CgpGetPrice =Wai_Net_Data + "/Goods/get_price?agent_id=48";
    /*添加收藏*/
    public final static String CgpAddShouCang =Wai_Net_Data + "/Collection/add?agent_id=48";
    /*取消收藏*/
    public final static String CgpCancelShouCang =Wai_Net_Data + "/Collection/cancel?agent_id=48";
    /*获取收藏列表*/
    public final static String CgpAllShouCang =Wai_Net_Data + "/Collection/get_list?agent_id=48";

    /**
     * replaceFirst treats "%D" as a regular expression that matches those two literal characters,
     * and uses cid as the replacement text, not URL-encoded. For example, cid "7" gives
     * .../Article/getArticleCategoryList/?agent_id=48&cid=7, which ConsultController extends with
     * page, n, uid and token.
     */
    public static String getDetailUrl(String cid){
        return LOAD_ZIXUN.replaceFirst("%D",cid);
    }
    /**
     * replace substitutes every literal "%D" with the keyword after Uri.encode. For example, "gold
     * ring" becomes .../Search/getList?keyword=gold%20ring&agent_id=48.
     */
    public static String getLoadQuanju(String keyword){
        return LOAD_QUANJU.replace("%D",Uri.encode(keyword));
    }

}
