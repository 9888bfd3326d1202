/*
 * Wraps each server call the game SDK makes in one blocking method that builds a list of form
 * parameters, posts it and returns the server's reply. Almost every method starts from
 * getBasicParams(), inherited from BaseNet, appends its own fields, and calls
 * HttpClientUtil.postJSON or postString. JSON replies are turned back into text with toString(),
 * except in the few methods that return the JSONObject itself. Every exception is caught and
 * printed, so String methods fall back to an empty string and JSONObject methods to null, and a
 * caller cannot tell a failed request from an empty reply. The cloud archive methods add a file
 * step: an upload through Support.post3, and a download into the app's shared_prefs directory.
 * Each method waits for the reply before returning, so calling one on Android's main thread would
 * block it.
 */
package com.obtalor.gamecenter.sdk.offline.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SynFileDownloader;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.support.utils.Support;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own. The constructor's context and the common parameter set come from
 * BaseNet, so each call builds its parameter list from scratch and shares no request state with
 * the others.
 */
public class PlanNet extends BaseNet {

    public PlanNet(Context context) {
        super(context);
    }

    public String getLogInit() {
        String content = "";
        // getBasicParams runs before the try here and in the methods up to getScoreList, so an
        // exception while building the common parameters reaches the caller instead of becoming an
        // empty string.
        ArrayList<BasicNameValuePair> params = getBasicParams();

        try {
            // If postJSON throws, or returns null so that toString() throws, the catch leaves
            // content at "" and that empty string is returned.
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getLogInit", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取礼包列表
     *
     * @return
     */
    public String getPacksList() {
        String content = "";

        // Uses the one-argument getBasicParams overload, passing the same address that the request
        // is posted to below.
        List<BasicNameValuePair> params = getBasicParams("http://api.service.example/bigbear/getPacksList");
        try {
            // Order info is read with SdkAPI's context, not the context this instance was built
            // with. When it is null the request goes out without an orders field; otherwise the
            // whole JSON text travels as one orders value.
            JSONObject infos = Utils.getOrderInfo(SdkAPI.getContext());
            if (infos != null) {
                BasicNameValuePair nameValuePair = new BasicNameValuePair("orders", infos.toString());
                params.add(nameValuePair);
            }
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getPacksList", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;

    }

    /**
     * 提交用户实名认知信息
     * 
     * @return
     */
    public String uploaduseList(String userName, String idNumber) {
        String content = "";
        // As in getPacksList, this overload receives the same address the request is posted to.
        List<BasicNameValuePair> params = getBasicParams("https://api.service.example/sdk/uploadIdentityInfo");
        try {
            // The name and ID number go out under the keys usename and usecode. The log line below
            // records only how many parameters there are, not their values.
            params.add(new BasicNameValuePair("usename", userName));
            params.add(new BasicNameValuePair("usecode", idNumber));

            Log.i("SdkAPI", "params size=" + params.size());
            content = HttpClientUtil.postJSON("https://api.service.example/sdk/uploadIdentityInfo", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }
    /**
     * Passes null instead of a parameter list, so neither the common parameters from
     * getBasicParams nor a token are attached to this request.
     */
    public String getMonthList() {
        String content = "";
        try {
            content = HttpClientUtil.postString("http://api.service.example/apporder/isvipmonthly", null);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }
    /**
     * 获取累计支付记录
     * 
     * @param token
     * @return
     */
    public String getTotelPrice(String token, String starts, String ends) {
        String content = "";
        // starts and ends are sent as date_start and date_end exactly as passed, with no format
        // check. The reply comes back as the raw text from postString and is not reparsed.
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("date_start", starts));
        params.add(new BasicNameValuePair("date_end", ends));
        // plat is always the fixed text android, whatever device or build calls this.
        params.add(new BasicNameValuePair("plat", "android"));
        try {
            content = HttpClientUtil.postString("http://api.service.example/apporder/getOtherPayData", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取游戏速度参数
     * 
     * @param token
     * @param abc
     * @return
     */
    public String getGameParam(String token, String abc) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // The abc argument is sent under the key abc12345, and the reply is returned as raw text.
        params.add(new BasicNameValuePair("abc12345", abc));
        try {
            content = HttpClientUtil.postString("http://api.service.example/newgame/getGameParam", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 
     * @param token
     * @param cdkey
     * @return
     */
    public String getCDKey(String token, String cdkey) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // The cdkey value is sent as given, with no trimming or case change, next to the token.
        params.add(new BasicNameValuePair("cdkey", cdkey));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getCDKey", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 分享
     * 
     * @param type
     * @return
     */
    public String shareApp(String type) {
        String content = "";
        // Sends no token, only the common parameters plus type.
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("type", type));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/game/shareApp", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 好评跟棒评
     * 
     * @param token
     * @param score
     * @return
     */
    public String getRate(String token, String score) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // score is sent as the caller's text, and the reply is returned from postString without
        // parsing.
        params.add(new BasicNameValuePair("score", score));
        try {
            content = HttpClientUtil.postString("http://api.service.example/bigbear/getRate", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 提交排行榜
     * 
     * @param token
     * @param score
     * @return
     */
    public String addRankData(String token, String score) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // String.valueOf on a String argument resolves to the Object overload, so a null score
        // becomes the text "null" before EncryptUtil.encrypt sees it. A non-null score passes
        // through unchanged and only its encrypted form is sent.
        String enScore = EncryptUtil.encrypt(String.valueOf(score));
        params.add(new BasicNameValuePair("score", enScore));
        // isScore is always the constant "2" here. addRankDataNew sends neither this flag nor an
        // encrypted score.
        params.add(new BasicNameValuePair("isScore", "2"));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/addRankData", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 提交排行榜
     * 
     * @param token
     * @param score
     * @return
     */
    public String addRankDataNew(String token, String score) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // Unlike addRankData, the score goes out as plain text and no isScore field is added.
        params.add(new BasicNameValuePair("score", score));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/addRankDataNew", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 
     * @param token
     * @param type
     * @return
     */
    public String getAddRank(String token, String type) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("type", type));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getAddRank", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取拼图板
     * 
     * @param token
     * @return
     */
    public String getPuzzlePieces(String token) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getPuzzlePieces", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 日志
     * 
     * @param token
     * @param data
     * @return
     */
    public String addRechargeLog(String token, String data) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        // The data argument is sent under the key score, not data.
        params.add(new BasicNameValuePair("score", data));
        try {
            // Utils.getFlag() is read on every call and picks the endpoint: true posts to the
            // first log address, false to the second, with the same parameters either way.
            if (Utils.getFlag()) {
                content = HttpClientUtil.postJSON("http://log.service.example/log/logRealTime", params).toString();
            } else {
                content = HttpClientUtil.postJSON("http://log.service.example/log/addrechargelog", params).toString();
            }

        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 兑换商品
     * 
     * @param token
     * @param phone
     * @param data
     * @return
     */
    public String rechargeGoods(String token, String phone, String data) {
        String content = "";
        List<BasicNameValuePair> params = getBasicParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("data", data));
        try {
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/rechargeGoods", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    public String getScoreList(String token, String rankType) {
        String content = "";
        List<BasicNameValuePair> params = null;
        try {
            // From here on getBasicParams is called inside the try, so a failure while building
            // the common parameters is also caught and the method returns "" or null instead of
            // throwing.
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", rankType));
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getScoreList", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取pk用户数量
     * 
     * @param token
     * @return
     */
    public String getPkUserCount(String token) {
        String content = "";
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/getPkUserCount", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * pk报名
     * 
     * @param token
     * @param type
     * @return
     */
    public String pkBaomin(String token, String type) {
        String content = "";
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // type is sent as the caller's text, with no check against a fixed set of values.
            params.add(new BasicNameValuePair("type", type));
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/pkBaomin", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * pk
     * 
     * @param token
     * @param data
     * @return
     */
    public String addPkScore(String token, String data) {
        String content = "";
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // data is sent as one opaque field and the JSON reply is returned as text.
            params.add(new BasicNameValuePair("data", data));
            content = HttpClientUtil.postJSON("http://api.service.example/bigbear/addPkScore", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取模块化的一些配置
     * 
     * @param token
     * @param data
     * @return
     */
    public String getModelConfig(String token, String data) {
        String content = "";
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // The data argument is sent under the key type.
            params.add(new BasicNameValuePair("type", data));
            content = HttpClientUtil.postJSON("http://api.service.example/game/getModelConfig", params).toString();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return content;
    }

    /**
     * 获取游戏数据
     * 
     * @param token
     * @param data
     * @return
     */
    public JSONObject getGameInfo(String token, String data) {

        JSONObject response = null;
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // Only the exact empty string leaves uid out. A null data is not equal to "", so uid
            // is then added with a null value.
            if (!"".equals(data)) {
                params.add(new BasicNameValuePair("uid", data));
            }
            // Returns the parsed JSONObject itself instead of its text. Any failure leaves
            // response null, so callers have to check for null before reading it.
            response = HttpClientUtil.postJSON("http://api.service.example/newGame/getGameInfo", params);
        } catch (Exception e) {
            Log.printStackTrace(e);
            return response;
        }

        return response;
    }

    /**
     * 
     * @param token
     * @param id
     * @param type
     */
    public void addGameClickLog(String token, int id, int type) {
        // Logs id and type before the request is built, so the log line appears even when the post
        // later fails.
        Log.i("HttpClientUtil", "(id = " + id + ") " + "(type = " + type + ")");

        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // The reply is discarded. This method reports nothing back, and a failure is only
            // printed to the stack trace.
            HttpClientUtil.postJSON("http://api.service.example/game/addGameClickLog", params);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 
     * @param token
     * @param id
     * @param type
     * @param times
     */
    public void addGameClickLog(String token, int id, int type, int times) {
        try {
            // Same request as the three-argument overload, to the same endpoint, plus one extra
            // field.
            Log.i("HttpClientUtil", "(id = " + id + ") " + "(type = " + type + ") (times= " + times + ")");

            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // times travels under the key param, as decimal text; for example times 4 sends
            // param=4.
            params.add(new BasicNameValuePair("param", String.valueOf(times)));
            HttpClientUtil.postJSON("http://api.service.example/game/addGameClickLog", params);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 获取邮件列表
     * 
     * @param token
     * @return
     */
    public JSONObject getMailList(String token) {

        JSONObject response = null;
        List<BasicNameValuePair> params = null;
        try {
            params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // Returns the JSONObject from postJSON, or null when the request fails.
            response = HttpClientUtil.postJSON("http://api.service.example/game/getMailList", params);
        } catch (Exception e) {
            e.printStackTrace();
            return response;
        }

        return response;
    }

    /**
     * 
     * @param token
     * @param data
     */
    public void addChenJiu(String token, int data) {

        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // The int data is sent as decimal text under score; the reply is ignored and failures
            // are only printed.
            params.add(new BasicNameValuePair("score", String.valueOf(data)));
            HttpClientUtil.postJSON("http://api.service.example/bigbear/addChenJiu", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 
     * @param token
     * @return
     */
    public String getChenJiu(String token) {

        String data = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // limit is always the fixed text 50; callers cannot ask for a different count through
            // this method.
            params.add(new BasicNameValuePair("limit", "50"));
            data = HttpClientUtil.postString("http://api.service.example/bigbear/getChenJiu", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 
     * @param type
     * @param token
     * @return
     */
    public String getZhengBaiSai(String type, String token) {

        String data = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("token", token));
            // The reply is returned as raw text from postString, or "" when the request fails.
            data = HttpClientUtil.postString("http://api.service.example/bigbear/getZhengBaiSai/", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 
     * @param data
     * @param type
     * @param token
     * @return
     */
    public String addScore(String data, String type, String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("token", token));
            // data, type and token are sent as given, and the reply is returned as raw text or ""
            // on failure.
            result = HttpClientUtil.postString("http://api.service.example/bigbear/addScore/", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param gid
     * @param data
     * @param payLimit
     * @param type
     * @param token
     * @return
     */
    public String isSendShiWu(String gid, String data, String payLimit, int type, String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("gid", gid));
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            // type is the only int field and is converted with String.valueOf; for example 2 sends
            // type=2. The other four values go as given.
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            params.add(new BasicNameValuePair("token", token));
            result = HttpClientUtil.postString("http://api.service.example/bigbear/isSendShiWu/", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param data
     * @param payLimit
     * @param token
     * @return
     */
    public String activityConfig(String data, String payLimit, String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));
            // Sends data, payLimit and token as given and returns the raw reply, or "" on failure.
            result = HttpClientUtil.postString("http://api.service.example/activity/config/", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param data
     * @param payLimit
     * @param token
     * @return
     */
    public JSONObject luckyWheelResult(String data, String payLimit, String token) {

        JSONObject result = null;
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));
            // Returns the parsed JSONObject, or null when the request fails, so callers must check
            // for null.
            result = HttpClientUtil.postJSON("http://api.service.example/activity/luckyWheelResult/", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param token
     * @return
     */
    public String getJingJiConfig(String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // Sends only the token with the common parameters; the reply comes back as raw text.
            result = HttpClientUtil.postString("http://api.service.example/activity/getJingjiConfig", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param token
     * @param data
     * @return
     */
    public String addJingJiScore(String token, String data) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", data));
            // data is sent as one opaque field next to the token.
            result = HttpClientUtil.postString("http://api.service.example/activity/addJingjiScore", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param limit
     * @return
     */
    public String getJingJiRank(String limit) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // Sends no token, only the common parameters and limit.
            params.add(new BasicNameValuePair("limit", limit));
            result = HttpClientUtil.postString("http://api.service.example/activity/getJingjiRank", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 
     * @param token
     * @return
     */
    public String getJingJiReward(String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // Returns the raw reply, or "" when the request fails.
            result = HttpClientUtil.postString("http://api.service.example/activity/getJingjiReward", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取数据
     * 
     * @param urlPath
     * @return
     */
    public String getCommonData(String urlPath) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // urlPath is appended directly to the base address, which already ends in a slash, so
            // urlPath should not start with one. For example, passing game/getCollectionData posts
            // to the same endpoint that getCollectionData uses.
            result = HttpClientUtil.postString("http://api.service.example/" + urlPath, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取收集数据
     * 
     * @return
     */
    public String getCollectionData() {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // Sends only the common parameters, with no token.
            result = HttpClientUtil.postString("http://api.service.example/game/getCollectionData", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts token and itemId to the rewards endpoint; itemId is sent under the key type. Returns
     * the raw reply or "" on failure.
     */
    public String addRewards(String token, String itemId) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", itemId));
            result = HttpClientUtil.postString("http://api.service.example/bigbear/addRewards", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts to the base address plus urlPath, like getCommonData, but also takes a token and a
     * JSON object whose top-level fields become extra form parameters.
     */
    public String commonMethod(String urlPath, String paramsData, String token) {

        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("token", token));
            // An empty paramsData skips parsing and sends only the common parameters and token.
            if (!"".equals(paramsData)) {
                // Text that is not a JSON object makes this constructor throw a JSONException. The
                // catch then returns "" and no request is sent.
                JSONObject tempJson = new JSONObject(paramsData);
                // names() is null for an empty object
                JSONArray curJsonArray = tempJson.names();
                if (curJsonArray != null) {
                    int size = curJsonArray.length();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // Only top-level names are copied; each value is read with getString
                            // and sent as text. For example {"level":"3","mode":"a"} adds level=3
                            // and mode=a after token.
                            String key = curJsonArray.getString(i);
                            String value = tempJson.getString(key);
                            // A key that already exists, such as token, is added again rather than
                            // replaced, so the list can hold two entries with the same name.
                            params.add(new BasicNameValuePair(key, value));
                        }
                    }
                }
            }
            // The path is built exactly as in getCommonData, so urlPath has the same form.
            result = HttpClientUtil.postString("http://api.service.example/" + urlPath, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 云存档
     */
    public String gameArchive(String archiveData) {
        String result = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("data", archiveData));
            // The token comes from SdkAPI.getToken() at call time, not from an argument, so the
            // archive is tied to whatever token the SDK holds then.
            params.add(new BasicNameValuePair("token", SdkAPI.getToken()));
            result = HttpClientUtil.postString("http://api.service.example/Newgame/gameArchive", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String checkHeart() {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();

            // PayCode defaults to 0 when the key is missing. Any failure while reading the
            // preferences file also yields 0, so the heartbeat is still sent.
            int payCode = 0;
            try {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("lt_payment_file",
                        Context.MODE_PRIVATE);
                payCode = sharedPreferences.getInt("PayCode", 0);
            } catch (Exception e) {
                payCode = 0;
            }
            // The stored int is sent as decimal text; a stored PayCode of 3 sends hasPayRecord=3.
            params.add(new BasicNameValuePair("hasPayRecord", "" + payCode));
            info = HttpClientUtil.postString("http://api.service.example/ultramanhelp/heartbeat", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Uploads a local file with the common parameters and vip. Support.post3 takes a JSONObject
     * rather than a list of pairs, so the pairs are copied into one first.
     */
    public String uploadGameArchiveFile(String fileName, int vip) {
        String ret = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // vip is converted to decimal text before it joins the common parameters.
            params.add(new BasicNameValuePair("vip", vip + ""));

            JSONObject paramsJson = new JSONObject();
            if (params != null) {
                // If two pairs share a name, the later put overwrites the earlier one. Null
                // entries are skipped, and an entry whose put throws is skipped without dropping
                // the rest.
                for (int i = 0; i < params.size(); i++) {
                    try {
                        NameValuePair nameValue = params.get(i);
                        if (nameValue != null) {
                            paramsJson.put(nameValue.getName(), nameValue.getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Support support = new Support();
            // fileName is handed to post3 unchanged, and post3's result is returned as it is.
            ret = support.post3("http://api.service.example/ultramanhelp/uploadarchive", fileName, paramsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public String downloadGameArchiveFile(String uniqueKey) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("unique_key", uniqueKey));

            // info is assigned before the reply is parsed. If the reply is not valid JSON, the
            // parse throws and the raw reply is still what the method returns.
            info = HttpClientUtil.postString("https://api.service.example/ultramanhelp/downloadarchive", params);
            JSONObject responseJson = new JSONObject(info);
            // A missing status reads as 0, so nothing is downloaded and the raw reply is returned.
            int status = responseJson.optInt("status", 0);
            if (status == 1) {
                String downloadUrl = responseJson.optString("download_url", "");
                // Only an https address triggers the download. Any other value, including the ""
                // default for a missing download_url, leaves the raw reply as the result.
                if (downloadUrl.startsWith("https://")) {
                    // The target is the app's shared_prefs directory, built from the package name
                    // under /data/data.
                    String downloadTargetPath = "/data/data/" + mContext.getPackageName() + "/shared_prefs/";

                    File targetFile = new File(downloadTargetPath, "archive_tmp.xml");
                    // A file left over from an earlier call is deleted first, so the existence
                    // check after download() reflects this download and not a stale file.
                    if (targetFile != null && targetFile.exists()) {
                        targetFile.delete();
                    }
                    SynFileDownloader downloader = new SynFileDownloader("archive_tmp.xml", downloadUrl,
                            downloadTargetPath);
                    downloader.download();

                    // The File is rebuilt and checked again after download(); only then is the
                    // path added to the reply.
                    targetFile = new File(downloadTargetPath, "archive_tmp.xml");
                    if (targetFile != null && targetFile.exists()) {
                        // On success the reply gains a path field with the full file path and is
                        // re-serialized. Without the file, the server's reply is returned
                        // unchanged.
                        responseJson.put("path", downloadTargetPath + "archive_tmp.xml");
                        info = responseJson.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String notifyGameArchiveFile(String uniqueKey) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // Sends the same unique_key field that downloadGameArchiveFile uses, and returns the
            // raw reply.
            params.add(new BasicNameValuePair("unique_key", uniqueKey));

            info = HttpClientUtil.postString("http://api.service.example/ultramanhelp/downloadSuccessNotify", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getArchiveStatus(int fileIndex) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // fileIndex is sent as decimal text under the key type.
            params.add(new BasicNameValuePair("type", fileIndex + ""));
            info = HttpClientUtil.postString("http://api.service.example/ultramanhelp/checkUserCloudArchiveInfo", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getPvpUserList(String level) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // The level argument is sent under the key score.
            params.add(new BasicNameValuePair("score", level));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/getPvpUserList", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getPvpUserData(String fuid) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // fuid is sent as given, and the reply comes back as raw text.
            params.add(new BasicNameValuePair("fuid", fuid));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/getPvpUserData", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String addPvpScore(String fuid, String score, String isWinBattle) {
        String info = "";
        try {
            List<BasicNameValuePair> params = getBasicParams();
            // fuid is sent under type, and isWinBattle under result, both as the caller's text.
            params.add(new BasicNameValuePair("type", fuid));
            params.add(new BasicNameValuePair("score", score));
            params.add(new BasicNameValuePair("result", isWinBattle));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/addPvpScore", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getPvpRank(String max) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // The max argument is sent under the key offset.
            params.add(new BasicNameValuePair("offset", max));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/getPvpRank", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String save3V3Archive(String archive) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // The archive is sent under data with only the common parameters; unlike gameArchive,
            // no token is added here.
            params.add(new BasicNameValuePair("data", archive));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/game3v3Archive", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String get3V3RandomByRange(String matchType, String minScore, String maxScore) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();

            // matchType, minScore and maxScore are sent as group, floor and ceil; the range itself
            // is not checked, so floor can be larger than ceil.
            params.add(new BasicNameValuePair("group", matchType));
            params.add(new BasicNameValuePair("floor", minScore));
            params.add(new BasicNameValuePair("ceil", maxScore));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/game3v3getRandomByRange", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String save3V3Score(String type, String score) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // type is sent as rank_type and score as increment.
            params.add(new BasicNameValuePair("rank_type", type));
            params.add(new BasicNameValuePair("increment", score));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/game3v3commonsavescore", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String get3V3Top10(String type) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // type is sent as rank_type, the only field besides the common parameters.
            params.add(new BasicNameValuePair("rank_type", type));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/game3v3gettop10", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String get3V3Rank(String type, int offset) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            params.add(new BasicNameValuePair("rank_type", type));
            // The int offset is sent as decimal text under the key count; for example offset 20
            // sends count=20.
            params.add(new BasicNameValuePair("count", offset + ""));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/game3v3commongetranking", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String setAllRanks(String rankType, String score) {

        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // rankType is sent as type and score as value, both as the caller's text.
            params.add(new BasicNameValuePair("type", rankType));
            params.add(new BasicNameValuePair("value", score));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/setAllRanks", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getAllRanks(String rankType) {
        String info = "";
        try {

            List<BasicNameValuePair> params = getBasicParams();
            // rankType is sent as type; the reply is returned as raw text, or "" on failure.
            params.add(new BasicNameValuePair("type", rankType));
            info = HttpClientUtil.postString("http://api.service.example/Newgame/getAllRanks", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

}
