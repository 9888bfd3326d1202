package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PreventAddiction;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

class SdkAPI$5 extends Thread {
  private final String callback;
  
   SdkAPI$5(String callback) {
    this.callback = callback;
  }
  
  public void run() {
    SdkAPI.PacklistString = new PlaneBiz(Global.gameContext).getPacksList();
    Log.i("SdkAPI", "PacklistString:" + SdkAPI.PacklistString);
    if (this.callback != null && SdkAPI.PacklistString != null)
      SingleAPI.sendMessageToUnity(this.callback, SdkAPI.PacklistString); 
    if (!SdkAPI.isfirstgetPacklist) {
      SdkAPI.isfirstgetPacklist = true;
      try {
        JSONObject json = new JSONObject(SdkAPI.PacklistString);
        if (json == null)
          return; 
        if (json.optInt("status", 0) == 1)
          Utils.clearOrderInfo(SdkAPI.getContext()); 
        if (json.has("param")) {
          JSONObject param = json.optJSONObject("param");
          if (param != null) {
            if (param.has("showAgreement")) {
              String showUserAgree = param.getString("showAgreement");
              if ("1".equals(showUserAgree)) {
                SdkAPI.showAgreement = true;
              } else {
                SdkAPI.showAgreement = false;
              } 
            } 
            if (param.has("showCertification")) {
              String showIdentify = param.getString("showCertification");
              if ("2".equals(showIdentify)) {
                SdkAPI.showCertification = true;
                SdkAPI.isshowcha = 2;
              } else if ("1".equals(showIdentify)) {
                SdkAPI.showCertification = true;
              } else {
                SdkAPI.showCertification = false;
              } 
            } 
            if (param.has("PreventAddiction")) {
              String PreventAddiction = param.getString("PreventAddiction");
              Log.d("SdkAPI", "PreventAddiction:" + PreventAddiction);
              if ("0".equals(PreventAddiction)) {
                SdkAPI.showPreventAddiction = false;
                SdkAPI.mPrefer.edit().putString("serverPreventAddiction", "0").commit();
              } else {
                SdkAPI.mPrefer.edit().putString("serverPreventAddiction", PreventAddiction).commit();
                SdkAPI.showPreventAddiction = true;
              } 
            } 
            if (param.has("commentCount")) {
              String count = param.getString("commentCount");
              int startea = SdkAPI.pre.getInt("StartupTimes", 1);
              Log.d("Unity", String.valueOf(count) + " , " + startea);
              String[] arr = count.split("_");
              if (arr.length > 0) {
                List<String> strlist = Arrays.asList(arr);
                if (strlist.contains(new StringBuilder(String.valueOf(startea)).toString())) {
                  if (!SdkAPI.showtwoTksSuppor) {
                    SdkAPI.showTksSuppor = true;
                  } else {
                    SdkAPI.showTksSuppor = false;
                  } 
                } else {
                  SdkAPI.showTksSuppor = false;
                } 
              } else {
                SdkAPI.showTksSuppor = false;
              } 
            } 
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } 
      if (SdkAPI.showPreventAddiction) {
        int recordingtime = Integer.parseInt(SdkAPI.mPrefer.getString("serverPreventAddiction", "0"));
        PreventAddiction.initRecordingtime(recordingtime);
      } 
      if (Utils.getTotalMemory(SdkAPI.getContext()) < 1024L && "307".equals(new StringBuilder(String.valueOf(SdkAPI.getAppId())).toString())) {
        String userselect = SdkAPI.pre.getString("LowMemory", "0");
        if ("0".equals(userselect)) {
          SdkAPI.showLowMemory = true;
        } else {
          SdkAPI.showLowMemory = false;
        } 
      } else {
        SdkAPI.showLowMemory = false;
      } 
      if (SdkAPI.showLowMemory)
        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
              public void run() {
                OuyaUDialog.getLowMemoryDialog(SdkAPI.getContext()).show();
              }
            }); 
      if (SdkAPI.showTksSuppor && !SdkAPI.showtwoTksSuppor) {
        SdkAPI.showtwoTksSuppor = true;
        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
              public void run() {
                OuyaUDialog.getThanksSupportDialog(SdkAPI.getContext()).show();
              }
            });
      } 
      if (SdkAPI.showCertification && SdkAPI.pre.getString("IDString", "0").length() > 10)
        SdkAPI.showCertification = false; 
      if (SdkAPI.showAgreement && "1".equals(SdkAPI.pre.getString("hasAgreenString", "0")))
        SdkAPI.showAgreement = false; 
      if (SdkAPI.showCertification) {
        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
              public void run() {
                OuyaUDialog.getCertidodDialog(SdkAPI.getContext()).show();
              }
            });
      } else if (SdkAPI.showAgreement) {
        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
              public void run() {
                OuyaUDialog.getAgreeMentDialog(SdkAPI.getContext()).show();
              }
            });
      } 
    } 
  }
}
