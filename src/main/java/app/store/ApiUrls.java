/*
 * Fixed endpoint addresses for the server API, each built by appending a relative path to
 * BASE_URL. Fields of an interface are implicitly public static final, and every value here is a
 * compile-time constant expression. Java therefore copies the joined strings into the classes that
 * use them, so an edit here only reaches callers once they are recompiled. This BASE_URL is its
 * own literal, separate from AppConfig.BASE_URL, so changing one leaves the other as it was.
 */
package app.store;

/**
 * @Description: Url常量接口
 */
public interface ApiUrls {

    //基础接口地址
    String BASE_URL = "https://api.shop.example/app/";

    //登录
    String ONE_CLICK_LOGIN = BASE_URL+"oneClickLogin";
    /**
     * BASE_URL ends with a slash, so each path is written without a leading one. This value is
     * BASE_URL followed directly by verifyCodeLogin, and a path starting with "/" would give a
     * doubled slash.
     */
    String VERIFY_CODE_LOGIN = BASE_URL+"verifyCodeLogin";
    String WECHAT_LOGIN = BASE_URL+"weChatLogin";
    String GET_VERIFY_CODE = BASE_URL+"getVerifyCode";

    //APP通用
    String UPDATE_USER_CLIENT_ID = BASE_URL+"updateUserClientId";
    /**
     * The prefix belongs to the path string, not to the comment heading: this entry sits under
     * index/, while UPDATE_USER_CLIENT_ID just above has no prefix.
     */
    String CHECK_VERSION = BASE_URL+"index/checkVersion";

    //用户
    String GET_USER_INFO = BASE_URL+"my/getUserInfo";
    /**
     * User endpoints are spread over my/, index/, problemReply/ and no prefix, so read the string
     * itself to know the address.
     */
    String SHOW_USER_DETAIL = BASE_URL+"showUserDetail";
    String UPDATE_USER_INFO = BASE_URL+"updateUserInfo";
    String FILE_UPLOAD = BASE_URL+"fileUpload";
    String SAVE_PROBLEM_REPLY = BASE_URL+"problemReply/save";
    String REMOVE_USER = BASE_URL+"removeUser";
    String LOGOUT = BASE_URL+"logout";
    String GET_USER_DOWNLOAD_QR_CODE = BASE_URL+"getUserDownloadQrCode";
    String GET_USER_GRADE = BASE_URL+"index/getUserGrade";
    String SAVE_MERCHANT_PURPOSE = BASE_URL+"index/saveMerchantPurpose";

    /**
     * This sits outside any heading but still resolves under BASE_URL like every other constant.
     */
    String GET_LAST_USER = BASE_URL+"getLastUser";

    //银行卡
    String QUERY_BANK_CARD_LIST = BASE_URL+"my/queryBankCardList";
    /**
     * Bank-card calls all share the my/ prefix.
     */
    String BIND_BANK_CARD = BASE_URL+"my/bindBankCard";
    String RELIEVE_BANK_CARD = BASE_URL+"my/relieveBankCard";
    String REMOVE_BANK_CARD = BASE_URL+"my/removeBankCard";

    //订单
    String SEND_MSG = BASE_URL+"order/sendMsg";
    /**
     * This shares the order/ prefix with the invoice and order-submission constants further down,
     * even though they sit under other headings.
     */
    String QUICK_PAY = BASE_URL+"order/quickPay";

    //签到
    String SIGN = BASE_URL+"my/sign";

    //优惠券
    String CHECK_COUPON = BASE_URL+"index/checkCoupon";
    String GET_COUPON = BASE_URL+"getCoupon";
    /**
     * GET_COUPON and QUERY_COUPON_LIST have no prefix, while CHECK_COUPON above uses index/.
     */
    String QUERY_COUPON_LIST = BASE_URL+"queryCouponList";

    //提现
    String QUERY_USER_BALANCE = BASE_URL+"my/queryUserBalance";
    String APPLY_CASH_OUT = BASE_URL+"my/applyCashOut";
    String QUERY_MY_BILL_LIST = BASE_URL+"my/queryMyBillList";

    //地址
    String QUERY_ADDRESS_LIST = BASE_URL+"userAddress/queryList";
    String SAVE_ADDRESS = BASE_URL+"userAddress/save";
    String QUERY_AREA_LIST = BASE_URL+"userAddress/queryAreaList";
    String SET_DEFAULT_ADDRESS = BASE_URL+"userAddress/setDefault";
    String SET_ADDRESS_TOP = BASE_URL+"userAddress/setTop";
    String DELETE_ADDRESS = BASE_URL+"userAddress/delete";
    String UPDATE_ADDRESS = BASE_URL+"userAddress/update";

    //返利
    String GET_REBATE_AMOUNT = BASE_URL+"league/getRebateAmount";
    /**
     * The league/ block holds three parallel sets (plain, INDEX and NY). Each set has an amount
     * query, a list query and an extract call, so keep names and paths in step when adding to one.
     */
    String QUERY_REBATE_LIST = BASE_URL+"league/queryRebateList";
    String QUERY_REWARD_LIST = BASE_URL+"league/queryRewardList";
    String QUERY_PRODUCT_REBATE_LIST = BASE_URL+"league/queryProductRebateList";
    String EXTRACT_AMOUNT = BASE_URL+"league/extractAmount";
    String QUERY_PRODUCT_REBATE_DETAIL = BASE_URL+"league/queryProductRebateDetail";

    String GET_USER_INDEX_REBATE_AMOUNT = BASE_URL+"league/getUserIndexRebateAmount";
    String QUERY_USER_INDEX_REBATE_LIST = BASE_URL+"league/queryUserIndexRebateList";
    String GET_USER_INDEX_RANK_LIST = BASE_URL+"league/getUserIndexRankList";
    String EXTRACT_INDEX_AMOUNT = BASE_URL+"league/extractIndexAmount";

    String GET_NY_REBATE_AMOUNT = BASE_URL+"league/getNYRebateAmount";
    String GET_NY_REBATE_LIST = BASE_URL+"league/getNYRebateList";
    String EXTRACT_NY_AMOUNT = BASE_URL+"league/extractNYAmount";

    /**
     * These two have no prefix, unlike the league/ entries just above them.
     */
    String QUERY_USER_INVITE_KEYWORD_LIST = BASE_URL+"queryUserInviteKeyWordList";
    String SAVE_USER_INVITE_KEYWORD = BASE_URL+"saveUserInviteKeyWord";

    String GET_ASSIST = BASE_URL+"getAssist";

    //我的预约
    String QUERY_MY_APPOINTMENT_LIST = BASE_URL+"my/queryMyApprointmentList";
    String QUERY_MY_APPOINTMENT_RECORD_LIST = BASE_URL+"my/queryMyAppointmentRecordList";
    String CANCEL_APPOINTMENT = BASE_URL+"my/cancelAppointment";
    /**
     * This has the same final segment as QUERY_REBATE_LIST but sits under my/ instead of league/,
     * so the two constants reach different endpoints.
     */
    String QUERY_MY_REBATE_LIST = BASE_URL+"my/queryRebateList";

    String PICK_UP_BY_ID = BASE_URL+"my/pickUpById";
    String QUERY_HALF_ORDER_LIST = BASE_URL+"my/queryHalfOrderList";

    String QUERY_MY_TEAM = BASE_URL+"my/queryMyTeam";
    /**
     * Team queries and cancellation both stay under my/.
     */
    String CANCEL_TEAM = BASE_URL+"my/cancelTeam";

    //我的订单
    String PAY_ORDER = BASE_URL+"my/payOrder";
    String QUERY_MY_ORDER_LIST = BASE_URL+"my/queryMyOrderList";
    String QUERY_ORDER_DETAIL = BASE_URL+"my/queryOrderDetail";
    String UPDATE_ORDER_ADDRESS = BASE_URL+"my/updateOrderAddress";
    String QUERY_EXPRESS_DETAIL = BASE_URL+"my/queryExpressDetail";
    String ORDER_COMPLETE = BASE_URL+"my/orderComplete";
    String ORDER_APPRISE = BASE_URL+"my/orderApprise";
    String APPRISE_APPEND = BASE_URL+"my/appriseAppend";
    String DELETE_ORDER = BASE_URL+"my/deleteOrder";
    String CANCEL_PIECE = BASE_URL+"my/cancelPiece";

    String APPOINTMENT_SIGN = BASE_URL+"my/appointmentSign";
    String CONTINUE_SIGN = BASE_URL+"my/continueSign";
    /**
     * SEND_MY resolves to my/send, an address distinct from SEND_MSG at order/sendMsg.
     */
    String SEND_MY = BASE_URL+"my/send";
    String QUERY_MY_SERVICE_LIST = BASE_URL+"my/queryMyServiceList";
    String CONFIRM_SERVICE = BASE_URL+"my/serviceComfirm";
    String APPLY_SERVICE = BASE_URL+"my/serviceApply";
    String QUERY_SERVICE_DETAIL = BASE_URL+"my/queryServiceDetail";
    String SERVICE_REBACK = BASE_URL+"my/serviceReback";
    String QUERY_OPERATOR_DETAIL = BASE_URL+"my/queryOperatorDetail";

    /**
     * Invoice endpoints use order/ even though they are declared right after the my/ block.
     */
    String QUERY_USER_INVOICE_TITLE = BASE_URL+"order/queryUserInvoiceTitle";
    String SAVE_INVOICE_TITLE = BASE_URL+"order/saveInvoiceTitle";
    String UPDATE_INVOICE_TITLE = BASE_URL+"order/updateInvoiceTitle";
    String APPLY_ORDER_INVOICE = BASE_URL+"order/applyOrderInvoice";
    String QUERY_INVOICE_BY_ID = BASE_URL+"order/queryInvoiceById";
    /**
     * The category and product-list entries from here down all use index/, although they have no
     * heading of their own.
     */
    String GET_INDEX_CATEGORY = BASE_URL+"index/getIndexCategory";
    String GET_SECOND_CATEGORY = BASE_URL+"index/getSecondCategory";
    String GET_ALL_CATEGORY = BASE_URL+"index/getAllCategory";
    String GET_EXTEND_CATEGORY = BASE_URL+"index/getExtendCategory";
    String SHOW_INDEX = BASE_URL+"index/showIndex";
    String QUERY_INDEX_PRODUCTS = BASE_URL+"index/queryIndexProducts";
    String GET_PIECE_LIST = BASE_URL+"index/getPieceList";
    String GET_DP_PRODUCT_LIST = BASE_URL+"index/getDPProductList";
    String QUERY_PRODUCT_LIST_BY_CATEGORY = BASE_URL+"index/queryProductListByCategoryId";
    String SEARCH_NN_EVENT_PRODUCT_LIST = BASE_URL+"index/searchNNEventProductList";

    //产品详情页
    String QUERY_PRODUCT_DETAIL_V2 = BASE_URL+"index/queryProductDetailV2";
    String QUERY_PIECE_PRODUCT_DETAIL = BASE_URL+"index/queryPieceProductDetail";
    String QUERY_NEW_PRODUCT_DETAIL = BASE_URL+"index/queryNewProductDetail";
    String QUERY_NY_PRODUCT_DETAIL = BASE_URL+"index/queryNYProductDetail";
    /**
     * This resolves to the same address as QUERY_NEW_PRODUCT_DETAIL, since both append
     * index/queryNewProductDetail, so either name reaches one endpoint.
     */
    String QUERY_NEW_PRODUCT_DETAIL_ALT = BASE_URL+"index/queryNewProductDetail";

    String QUERY_HOT_PRODUCT = BASE_URL+"index/queryHotProduct";
    String QUERY_PIECE_HOT_PRODUCT = BASE_URL+"index/queryPieceHotProduct";

    String QUERY_APPOINTMENT_LIST = BASE_URL+"index/queryAppointmentList";
    String QUERY_PRODUCT_ORDER_LIST = BASE_URL+"index/queryProductOrderList";
    /**
     * This is index/queryPieceList, a different address from GET_PIECE_LIST at index/getPieceList.
     */
    String QUERY_PIECE_LIST = BASE_URL+"index/queryPieceList";
    String QUERY_APPRISE_LIST = BASE_URL+"index/queryAppriseList";
    String QUERY_USER_APPOINTMENT_RECORD = BASE_URL+"index/queryUserAppointmentRecord";
    String QUERY_USER_HISTORY_ORDER = BASE_URL+"index/queryUserHistoryOrder";
    String START_BUY = BASE_URL+"index/startBuy";
    String QUERY_PASSON_LIST = BASE_URL+"index/queryPassonList";
    String QUERY_RECOMMEND_PRODUCT = BASE_URL+"index/queryRecommendProduct";
    /**
     * openRedPacket has no index/ prefix, although the entries around it use one.
     */
    String OPEN_RED_PACKET = BASE_URL+"openRedPacket";

    String SEARCH_ARTICLE = BASE_URL+"index/searchArticle";
    String SEARCH_USER = BASE_URL+"index/searchUser";
    String SEARCH_PRODUCT = BASE_URL+"index/searchProduct";
    String QUERY_SCORE_PRODUCT = BASE_URL+"index/queryScoreProduct";
    /**
     * This is unprefixed, unlike the index/ search entries just above it.
     */
    String GET_GOLD_PRICE = BASE_URL+"getGoldPrice";

    //文章
    String SAVE_ARTICLE = BASE_URL+"article/saveArticle";
    String UPDATE_ARTICLE = BASE_URL+"article/updateArticle";
    String QUERY_ARTICLE_LIST = BASE_URL+"article/queryArticleList";
    /**
     * Every constant in this block uses article/ except the three friend and follow list queries
     * below, which sit directly under BASE_URL.
     */
    String QUERY_FOLLOW_ARTICLE_LIST = BASE_URL+"article/queryFollowArticleList";
    String QUERY_ARTICLE_DETAIL = BASE_URL+"article/queryArticleDetail";
    String SWITCH_ARTICLE_FOLLOW = BASE_URL+"article/switchFollow";
    String SWITCH_ARTICLE_LIKE = BASE_URL+"article/switchLike";
    String SWITCH_ARTICLE_FAV = BASE_URL+"article/switchFav";
    String QUERY_ARTICLE_PRODUCT = BASE_URL+"article/queryArticleProduct";
    String QUERY_USER_ARTICLE = BASE_URL+"article/queryUserArticle";
    String SHARE_ARTICLE = BASE_URL+"article/share";
    String REWARD_ARTICLE = BASE_URL+"article/reward";
    String QUERY_ARTICLE_REWARD_LIST = BASE_URL+"article/queryArticleRewardList";
    String SET_ARTICLE_TOP = BASE_URL+"article/setArticleTop";
    String SET_ARTICLE_OPEN = BASE_URL+"article/setArticleOpen";
    String DELETE_ARTICLE = BASE_URL+"article/deleteArticle";
    String QUERY_ARTICLE_BLACK_LIST = BASE_URL+"article/queryArticleBlackList";
    /**
     * This and the next two have no article/ prefix, unlike their neighbours.
     */
    String QUERY_ALL_FRIEND_LIST = BASE_URL+"queryAllFriendList";
    String QUERY_MY_FOLLOW_USER_LIST = BASE_URL+"queryMyFollowUserList";
    String QUERY_FOLLOW_ME_USER_LIST = BASE_URL+"queryFollowMeUserList";
    String SAVE_ARTICLE_BLACK = BASE_URL+"article/saveArticleBlack";
    String QUERY_ARTICLE_COMMENT_LIST = BASE_URL+"article/queryArticleCommentList";
    String COMMENT_LIKE = BASE_URL+"article/commentLike";
    String COMMENT_ARTICLE = BASE_URL+"article/comment";
    String SET_ARTICLE_COMMENT_TOP = BASE_URL+"article/setArticleCommentTop";
    String DELETE_COMMENT = BASE_URL+"article/deleteComment";

    //通知
    String QUERY_UNREAD_NOTICE_COUNT  = BASE_URL+"notice/queryUnReadNoticCount";
    /**
     * The notice count and the notice list share the notice/ prefix.
     */
    String QUERY_NOTICE_LIST  = BASE_URL+"notice/queryNoticeList";

    //提交订单
    String CONFIRM_APPOINTMENT_ORDER = BASE_URL+"order/comfirmAppointmentOrder";
    /**
     * CONFIRM_ORDER and COMMIT_ORDER are separate paths under order/, as are the two
     * appointment-order constants.
     */
    String CONFIRM_ORDER = BASE_URL+"order/comfirmOrder";
    String COMMIT_APPOINTMENT_ORDER  = BASE_URL+"order/commitAppointmentOrder";
    String MANUAL_APPOINTMENT  = BASE_URL+"order/manualAppointment";
    String SET_AUTO_TRUSTEESHIP  = BASE_URL+"order/setAutoTrusteeship";
    String QUERY_USER_LOTTERY_RESULT  = BASE_URL+"order/queryUserLotteryResult";

    /**
     * This is declared apart from the others but uses the same order/ prefix.
     */
    String COMMIT_ORDER  = BASE_URL+"order/commitOrder";

}
