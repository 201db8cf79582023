/*
 * Converts between JSON text and the app's bean types with Gson, and parses numbers and key-value
 * maps, returning -1 or null on bad input. Both list parsers run a step for each type after
 * deserializing: Article lists go through ArticleUtils.validateArticles, SearchInfo lists through
 * ArticleUtils.setSearchItemTypes, ChannelItem lists through ChannelUtils.syncChannelUsage and
 * SubscribeItem lists through ServerUtils.markSubscribed. Single objects are parsed by
 * parseObject, which readPreference and parseAsync both build on; parseAsync moves that parse to
 * an IO thread and delivers the result on the Android main thread. Parse failures are logged
 * through ExceptionUtils with the offending input and the target class name.
 */
package com.lordenor.wxrd.util;

import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ArticleComment;
import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.bean.FeedBackMessage;
import com.lordenor.wxrd.bean.HomePopup;
import com.lordenor.wxrd.bean.MyComment;
import com.lordenor.wxrd.bean.ReplyMessage;
import com.lordenor.wxrd.bean.SearchInfo;
import com.lordenor.wxrd.bean.SpecialInfo;
import com.lordenor.wxrd.bean.SplashAd;
import com.lordenor.wxrd.bean.SpreadApp;
import com.lordenor.wxrd.bean.SubscribeItem;
import com.lordenor.wxrd.bean.SystemMessageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JsonUtils {
    /**
     * Gson needs the full generic type ArrayList<X> to build elements of the right class, and
     * Class<T> alone loses it to erasure, so a TypeToken is picked for each supported class; a
     * class with no branch leaves type null.
     */
    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        final Type type;
        if (Article.class == clazz) {
            type = (new TypeToken<ArrayList<Article>>() {}).getType();
        } else if (SpreadApp.class == clazz) {
            type = (new TypeToken<ArrayList<SpreadApp>>() {}).getType();
        } else if (MyComment.class == clazz) {
            type = (new TypeToken<ArrayList<MyComment>>() {}).getType();
        } else if (ArticleComment.class == clazz) {
            type = (new TypeToken<ArrayList<ArticleComment>>() {}).getType();
        } else if (SubscribeItem.class == clazz) {
            type = (new TypeToken<ArrayList<SubscribeItem>>() {}).getType();
        } else if (FeedBackMessage.class == clazz) {
            type = (new TypeToken<ArrayList<FeedBackMessage>>() {}).getType();
        } else if (Article.class == clazz) {
            type = (new TypeToken<ArrayList<Article>>() {}).getType();
        } else if (SplashAd.class == clazz) {
            type = (new TypeToken<ArrayList<SplashAd>>() {}).getType();
        } else if (ReplyMessage.class == clazz) {
            type = (new TypeToken<ArrayList<ReplyMessage>>() {}).getType();
        } else if (SystemMessageInfo.class == clazz) {
            type = (new TypeToken<ArrayList<SystemMessageInfo>>() {}).getType();
        } else if (ChannelItem.class == clazz) {
            type = (new TypeToken<ArrayList<ChannelItem>>() {}).getType();
        } else if (SearchInfo.class == clazz) {
            type = (new TypeToken<ArrayList<SearchInfo>>() {}).getType();
        } else if (String.class == clazz) {
            type = (new TypeToken<ArrayList<String>>() {}).getType();
        } else {
            if (HomePopup.class == clazz) {
                type = (new TypeToken<ArrayList<HomePopup>>() {}).getType();
            } else {
                type = null;
            }
        }
      // Both the parse and the step for each class run inside RunUtils.callOrReport; the second
      // lambda logs the raw json and the target class name through ExceptionUtils.
      return RunUtils.callOrReport(()-> {
          // Null or empty input gives null, not an empty list.
          if (TextUtils.isEmpty(json)) {
            return null;

          }
          ArrayList result = null;
          // A Gson failure is only logged here, so result stays null and is passed on to the
          // class-specific step below.
          try {
              result = (ArrayList) (new Gson()).fromJson(json, type);
          } catch (Exception e) {
              Logcat.d(e,e.getMessage());
              e.printStackTrace();
          }

          // For Article and SearchInfo, the method returns whatever list the helper returns, which
          // may be a different object; ChannelItem and SubscribeItem lists are passed to their
          // helper and the parsed list itself is returned.
          if (clazz == Article.class) {
              return ArticleUtils.validateArticles(result);
          } else if (ChannelItem.class == clazz) {
              ChannelUtils.syncChannelUsage(result);
              return result;
          } else if (clazz == SearchInfo.class) {
              return ArticleUtils.setSearchItemTypes(result);
          } else {
              if (clazz == SubscribeItem.class) {
                  ServerUtils.markSubscribed(result);
              }
              return result;
          }
      },()->{
          ExceptionUtils.logInfo(json, "异常Class:"+clazz.getName());
      });
    }

    /**
     * Parses the string PrefernceUtils.getString gives for resId; an empty stored value yields
     * null through parseObject.
     */
    public static <T> T readPreference(int resId, final Class<T> clazz) {
        return parseObject(PrefernceUtils.getString(resId), clazz);
    }

    /**
     * Returns null for null or empty json and for any exception Gson throws, logging the input and
     * class name in the second case; the body runs under RunUtils.call.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return RunUtils.call(()->{
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return new Gson().fromJson(json, clazz);
            } catch (Exception e) {
                Loger.log(e.toString());
                ExceptionUtils.logInfo(json, "异常Class:"+clazz.getName());
            }
            return null;
        });
    }

    /**
     * 空字符串或无法解析时返回 -1
     */
    public static long parseLong(String value) {
        // A stored "-1" also returns -1, so callers can't tell it from bad input; text beyond the
        // long range, such as "9223372036854775808", throws NumberFormatException and gives -1 as
        // well.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.valueOf(value).longValue();
            } catch (NumberFormatException e) {
                ExceptionUtils.logWarning("NumberFormatException", "FormatValue:"+value);
            }
        }
        return -1;
    }

    /**
     * Same contract as parseLong for int: null, empty, non-numeric or out-of-range text such as
     * "3000000000" all give -1, and PackageUtils.openMarket treats any score not above zero as no
     * reward.
     */
    public static int parseInt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(value).intValue();
            } catch (NumberFormatException e) {
                ExceptionUtils.logWarning("NumberFormatException", "FormatValue:"+value);
            }
        }
        return -1;
    }

    /**
     * 将json对象转换为字符串键值对，跳过null与空值
     */
    public static Map<String, String> parseParams(String json) {
        // Returns null for null or empty input and for text that isn't a JSON object; "{}" gives
        // an empty map.
        if (!TextUtils.isEmpty(json)) {
            try {
                Map params = new HashMap();
                JSONObject object = new JSONObject(json);
                Iterator keys = object.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Nested objects and arrays are kept as their JSON text, numbers and booleans
                    // as their toString form; for example {"score":5,"a":null,"b":""} yields only
                    // score=5.
                    Object value = object.opt(key);
                    // JSONObject.NULL is a sentinel object, not Java null, so it is mapped to null
                    // here for the check below to drop it.
                    if (JSONObject.NULL.equals(value)) {
                        value = null;
                    }

                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        params.put(key, value.toString());
                    }
                }

                new JSONObject();
                return params;
            } catch (Exception e) {
                ExceptionUtils.logWarning("ResponseParamsError", "Exception:"+e.getMessage()+" Value:"+json);
            }
        }
        return null;
    }

    /**
     * 异步解析json对象
     *
     * @param json     jsonString
     * @param clazz    目标类型
     * @param callback 回调
     * @param <T>      返回类型
     */
    public static <T> void parseAsync(final String json, final Class<T> clazz,
                                      final Action1<T> callback) {
        // The parse runs on an IO thread (subscribeOn) and the callback on the main thread
        // (observeOn); because parseObject swallows Gson errors, a failed parse reaches the
        // callback as null, and a null callback simply drops the result.
        Observable.just(json).map(s -> parseObject(s, clazz)).observeOn
                (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(t-> {if(callback!=null){callback.call(t);}}, e->e.printStackTrace());
    }

    /**
     * A fresh default Gson is used, so null fields are omitted and no custom type adapters apply.
     */
    public static String toJson(Object object) {
        return (new Gson()).toJson(object);
    }

    /**
     * Unlike parseList, this builds the list type from ListOfJson(clazz) rather than a fixed
     * TypeToken, so any element class is accepted; only JsonSyntaxException is caught and turned
     * into an empty list, while other exceptions reach the caller.
     */
    public static <T> ArrayList<T> parseToList(String json, Class<T> clazz) {
        ArrayList emptyList = new ArrayList();
        try {
            ArrayList list = (ArrayList) (new Gson()).fromJson(json,
                    new ListOfJson(clazz));
            if (clazz == Article.class) {
                list = ArticleUtils.validateArticles(list);
            } else {
                if (clazz == SpecialInfo.class && list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each SpecialInfo's doc list is handed to validateArticles, which
                        // requires getDoc to return an ArrayList; the SpecialInfo list itself is
                        // what comes back.
                        ArticleUtils.validateArticles((ArrayList<Article>) ((SpecialInfo) list.get(i)).getDoc());
                    }
                } else {
                    if (ChannelItem.class == clazz) {
                        ChannelUtils.syncChannelUsage(list);
                    } else if (clazz == SearchInfo.class) {
                        list = ArticleUtils.setSearchItemTypes(list);
                    } else if (clazz == SubscribeItem.class) {
                        ServerUtils.markSubscribed(list);
                    }
                }
            }
            return list;
        } catch (JsonSyntaxException e) {
            Loger.i(e, " JsonUtils toList");
        }
        return emptyList;
    }
}
