/*
 * Holds the SDK's shared constants: storage paths, preference file and key names, asset paths, and
 * a few process-wide mutable settings. PKG_NAME reads Global.gameContext while the class
 * initializes, so Global.gameContext must be set before code first triggers that initialization;
 * otherwise the null context makes initialization fail. Reading a compile-time constant such as
 * RES_CONFIG is inlined by Java and does not trigger initialization. Paths nest from PATH_ROOT:
 * for package "a.b", PATH_RECORD is ".joym/a.b/users/records/". PATH_AD_PIC refers to
 * Constants.PIC, which is declared below it; because PIC is a constant variable, the qualified
 * forward reference still yields "pic/".
 */
package com.obtalor.gamecenter.sdk.offline.config;

import com.obtalor.gamecenter.sdk.offline.Global;

import java.util.HashMap;

/** 常量类 */
public class Constants {

	/** 版本号*/
	public static final String VISION_CODE = "2.8.1";

	/** Java开发者 */
	public static final int JAVA_DEVELOPER = 0;
	/** Unity开发者 */
	public static final int UNITY_DEVELOPER = 1;
	/** 当前开发者类型 */
	public static int curDeveloperType = 0;

	/** 包名*/
	public static final String PKG_NAME = Global.gameContext.getPackageName();
	/** 根目录 */
	private static final String PATH_ROOT = ".joym/" + PKG_NAME;
	/** 用户目录 */
	private static final String PATH_BASE = PATH_ROOT + "/users/";
	/** 应用目录 */
	private static final String PATH_APP = PATH_ROOT + "/app/";
	/** 图标目录 */
	private static final String ICON = "icon/";
	/** 应用图标目录 */
	public static final String PATH_APP_ICON = PATH_APP + ICON;
	/**对外渠道号在游戏的assets下面--res.cfg*/
	public static final String RES_CONFIG = "res.cfg";
	/** 录制目录 */
	public static final String PATH_RECORD = PATH_BASE + "records/";
	/** 录制后缀 */
	public static final String RECORD_SUFFIX = ".rd";

	/** 系统自带的用户头像*/
	public static final String PATH_SYS_AVATAR = PATH_BASE + "avatar/";
	/** 用户自定义头像存放路径*/
	public static final String PATH_CUSTOMER_AVATAR = PATH_BASE + "customer/";
	/** 用户头像后缀*/
	public static final String AVATAR_SUFFIX = ".png";
	/**
	 * Unlike the storage paths, the asset paths start with a slash and do not depend on the
	 * package name, so they are compile-time constants.
	 */
	public static final String ASSETS = "/assets/";
	public static final String ASSETS_AVATAR_PATH = ASSETS + "resources/avatar/";
	/**
	 * Resolves to "/assets/resources/avatar/avatar.cfg".
	 */
	public static final String ASSETS_AVATAR_CONFIG = ASSETS_AVATAR_PATH + "avatar.cfg";
	
	/**
	 * Resolves to "/assets/configs/"; ASSETS_RES_PATH on the next line is "/assets/resources/",
	 * the parent of ASSETS_AVATAR_PATH.
	 */
	public static final String ASSETS_CONFIG_PATH = ASSETS + "configs/";
	public static final String ASSETS_RES_PATH = ASSETS + "resources/";

	/** 用户配置目录 */
	public static final String PATH_CONFIG = PATH_BASE + "configs/";
	/** 下载目录 */
	public static final String PATH_DOWNLOAD = PATH_BASE + "download/";
	/** 游戏中心apk文件名 */
	public static final String HE_GAME_CENTER = "Emag_GameHallAndroid4_Signed.apk";

	/** 广告图片目录 */
	public static final String PATH_AD_PIC = PATH_APP + Constants.PIC;
	/** 广告html目录 */
	public static final String PATH_WEB_PAGE = PATH_APP + Constants.WEBPAGE;
	/** 广告图片目录 */
	private static final String PIC = "pic/";
	/** 广告网页目录 */
	private static final String WEBPAGE = "webPage/";
	/** 默认奖品页面*/
	public static final String URL_AWARD_DEFAULT_PAGE = "award/shiwu.html";
	/** 错误加载页面*/
	public static final String URL_LOAD_ERROR = "error/error.html";
	/** zip中默认抽奖页面*/
	public static final String ZIP_AWARD_DEFAULT = "award.zip";
	/** zip中默认错误加载页面*/
	public static final String ZIP_LOAD_ERROR = "error.zip";
	/** 错误日志*/
	public static final String PATH_ERROR_LOG = ".joym/error/log/";

	/** 文件名保存的key,参数键值对的key,参数键值对的value */
	public static final String FILE_INFOS = "file_infos", PARAM_KEYS = "param_key", PARAM_VALUES = "param_values";
	/** 配置文件 ，广告图片*/
	public static final String SP_VARIABLE = "spv";
	/** 存放全局变量 */
	public static final String LOGIN_APPID_KEY = "login_appid_key";
	/** 存放全局变量 */
	public static final String LOGIN_CHANNELID_KEY = "login_channelid_key";
	/** 存放全局变量 */
	public static final String LOGIN_VERSIONCODE_KEY = "login_versioncode_key";
	/** 配置文件 ，存放登录方式　*/
	public static final String LOGIN_TYPE_FILE = "login_type_file";
	/** 配置文件 ，存放用户信息 */
	public static final String SP_USER_MSG_FILE = "user_msg_file";
	/** 存放用户信息的key */
	public static final String SP_USER_MSG_KEY = "user_msg";
	/** 配置文件 ，广告图片版本号 */
	public static final String AD_PIC_FILE = "adpic";
	/** 广告资源列表 */
	public static final String AD_PIC_RESOURCE = "ad_pic_resource";
	/** 配置文件 ，广告配置 */
	public static final String INIT_AD_FILE = "init_ad_file";
	/** 存放广告资源信息 */
	public static final String INIT_AD_KEY = "init_ad";
	/** 配置文件 ，广告配置 */
	public static final String ACTIVITY_AD_FILE = "activity_ad_file";
	/** 存放广告资源信息 */
	public static final String ACTIVITY_AD_KEY = "activity_ad";
	/** 存放活动广告打折信息 */
	public static final String ACTIVITY_AD_DISCOUNT_KEY = "activity_ad_discount_key";
	/** 配置文件 包含：上网版本号　等　*/
	public static final String SP_BASE_CONFIG = "base_config";

	/** 配置文件 ，桌面快捷方式 */
	public static final String SHORT_CUT_FILE = "short_cut_file";
	/** 配置文件 ，保存桌面快捷方式的Key */
	public static final String SHORT_CUT_KEY = "short_cut_key";

	/** 配置文件　存放Ouyua的幸运转盘的次数 */
	public static final String LOTTERY_FILE = "lottery_file";
	/**  存放Ouyua的幸运转盘的次数的key */
	public static final String LOTTERY_TIMES_LEY = "lottery_times_ley";

	/** 存放摇钱树的Key */
	public static final String MONEY_TREE_FILE = "money_tree_file";
	/** 存放摇钱树的充值的Key */
	public static final String MONEY_TREE_CHARGE_KEY = "money_tree_charge_key";
	/** 存放摇钱树的次数的Key */
	public static final String MONEY_TREE_TIMES_KEY = "money_tree_times_key";
	/** 存放摇钱树的充值的时间的Key */
	public static final String MONEY_TREE_DATE_KEY = "money_tree_date_key";

	/** true--用来表示获取到的广告是否有更新 */
	public static final String SHOW_AD = "show_ad";

	/** 记录最后一个账号的uid */
	public static final String SP_LOGIN_RECORD = "splr";
	/** token缓存 */
	public static final String SP_TOKEN_RECORD = "sptr";
	/** 上次登录过的用户名 */
	public static final String SP_KEY_LAST_LOGIN_USERNAME = "spllu";
	/** 网页 file*/
	public static final String SP_WEBPAGE_FILE = "webpage";
	/** 游戏和游戏盒子通讯页面用的，保存游戏盒子的app的包名 */
	public static final String SP_KEY_GAMEBOX_NAME = "pkg_gamebox";
	/** 游戏和游戏盒子通讯页面用的，保存需要打开游戏盒子的页面 */
	public static final String SP_KEY_WEBPAGE = "web_page";
	/** 主页URL的key */
	public static final String HOME_PAGE_URL = "home_page_url";
	/** 获取弹框信息的URL */
	public static final String SP_KEY_DIALOG_FLAG_URL_FILE = "message_url";
	/** 获取弹框信息URL的文件的版本号 */
	public static final String SP_KEY_DIALOG_FLAG_URL_FILE_VERSION = "version";
	/** 邮箱 file*/
	public static final String SP_MAIL_FILE = "mail_file";
	/** 邮箱 Key */
	public static final String SP_MAIL_KEY = "mail";
	/** 删除邮件恢复的保存的id*/
	public static final String SP_DELETE_MAIL_ID_KEY = "delete_mail_id";

	/** 添加注释用于增添应用版本是否上传 */
	public static final String SP_CHECK_APK_FILE = "abcdefg";
	/**
	 * These keys go with SP_CHECK_APK_FILE above; each must stay distinct so the stored values do
	 * not overwrite one another.
	 */
	public static final String SP_CHECK_APK_KEY = "aaaaaaaa";
	public static final String SP_CHECK_SIGN_KEY = "bbbbbbbb";
	public static final String SP_CHECK_CHANNEL_KEY = "cccccccc";

	/** 登录成功默认头像值*/
	public static final int SEX_MALE = 1;//男
	/**
	 * The sex codes are 1, 0 and 2, so code must compare against these constants rather than
	 * assume any order.
	 */
	public static final int SEX_FEMALE = 0;//女
	public static final int SEX_UN_KNOWN = 2;//未知
	/** 存放当前用户的性别的文件*/
	public static final String USER_SEX_FILE = "user_sex_file";
	/** 存放当前用户的性别的Key*/
	public static final String USER_SEX_KEY = "user_sex";

	/** 覆盖短信的模式下,支付发送的短信号码*/
	public static final String SMSNUMBER="1065000000";

	/** 淘宝域名*/
	public static final String TAOBAO_DOMAIN = "taobao.com";

	/**
	 * Not final, so code anywhere in the process can reassign it; it starts at 2.
	 */
	public static int api = 2;
	/**
	 * 判断是否是运营商计费00--20
	 */
	public static boolean is_operators = false;
	/**
	 * 天猫域名
	 */
	public static String TMALL_DOMAIN = "tmall.com";
	/**
	 * 天猫客户端包名
	 */
	public static String TAOBAO_CLENT_PACK = "com.taobao.taobao";
	/**
	 * 天猫链接地址
	 */
	public static String TAOBAO_LINK_ADDR = "http://shop.example";
	/**
	 * 支付宝域名
	 */
	public static String ALIPAY_DOMAIN = "taobao.com";
	/**
	 * 支付宝客户端包名
	 */
	public static String ALIPAY_CLENT_PACK = "com.eg.android.AlipayGphone";
	/**
	 * 支付宝链接地址
	 */
	public static String ALIPAY_LINK_ADDR = "http://shop.example";
	/**
	 * These three flags are plain mutable statics shared across the process; each default holds
	 * until some code assigns a new value.
	 */
	public static boolean isShow = false;// 是否展示广告 默认不展示
	/**
	 * True by default.
	 */
	public static boolean isDownload = true;// 是否下载游戏中心
	/**
	 * True by default.
	 */
	public static boolean isDownloadMoneyTree = true;// 是否下载摇钱树游戏
	/**
	 * 记录看住服务 当前运行第几条报名
	 */
	public static int curPosition = -1;// 默认为监控无任何第三方app

	/**
	 * 记录看住服务 监控第三方app的id数组
	 */
	public static HashMap<Integer, Integer> positionMap = null;
	
	/**
	 * Starts true and is meant to be replaced with the application's setting during SDK
	 * initialization.
	 */
	public static boolean isNeedFrame = true;//是否需要悬浮窗，默认sdk初始化的时候由应用配置
	/**
	 * Starts as an empty string, so readers must be prepared to find no JSON here yet.
	 */
	public static String logInitJson = "";//日志初始化Json
	/**
	 * Stays null until something assigns it, so any reader has to check for null before indexing
	 * it.
	 */
	public static int[] arrLogInit = null;//模块配置
}
