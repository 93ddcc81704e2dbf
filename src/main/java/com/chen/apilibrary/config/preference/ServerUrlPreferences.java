/*
 * Static helpers that keep server settings in Hawk key-value storage: a service id, a list of
 * server id entries, the selected URL entry, a user URL list, a default URL list, and a manual
 * flag plus a timestamp for fetching URL lists. The getters fall back to a built-in default, or to
 * an empty list, when nothing is stored. Each save or delete reads the current list, edits it, and
 * writes the whole list back under its key. Entries are matched on their id field, and the
 * isDefault flag of an URL entry picks which of the two URL lists it belongs to.
 */
package com.chen.apilibrary.config.preference;

import android.text.TextUtils;

import com.chen.apilibrary.bean.ServerIdBean;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ServerUrlPreferences {
    private static final String KEY_SERVICE_ID = "KEY_SERVICE_ID";

    private static final String KEY_URL_FAST = "KEY_URL_FAST";

    public static void saveServiceId(String serviceId){
        Hawk.put(KEY_SERVICE_ID, serviceId);
    }
    public static String getServiceId(){
        return Hawk.get(KEY_SERVICE_ID, "");
    }
    public static void saveUrlFast(String urlFast){
        // Only one trailing slash is removed, so "a/" becomes "a" and "a//" becomes "a/"; a null
        // argument throws NullPointerException.
        if (urlFast.endsWith("/")) {
            urlFast = urlFast.substring(0, urlFast.length() - 1);
        }
        Hawk.put(KEY_URL_FAST, urlFast);
    }
    public static String getUrlFast(){
        // The result comes from the selected entry: its url, or defaultServerUrl's url when that
        // is null or empty, which is also the outcome when nothing was ever selected.
        String selectedServerUrl = getSelectedServerUrl().url;
        return TextUtils.isEmpty(selectedServerUrl) ? defaultServerUrl().url : selectedServerUrl;
    }

    private static final String KEY_SERVER_ID_LIST = "KEY_SERVER_ID_LIST";

    public static List<ServerIdBean> getServerIdList(){
        // The default list is built on every call, even when a stored list exists, because Java
        // evaluates the argument before Hawk.get runs.
        return Hawk.get(KEY_SERVER_ID_LIST, defaultServerIdList());
    }

    /**
     * This is an upsert by id: the first entry with an equal id gets the new serverId and
     * serverName, and otherwise the argument is appended. The first save also persists the three
     * defaults, and a stored entry with a null id throws NullPointerException.
     */
    public static void saveServerId(ServerIdBean serverIdBean){
        List<ServerIdBean> serverIdList = getServerIdList();
        boolean isChange = false;
        for (int i = 0; i < serverIdList.size(); i++) {
            if (serverIdList.get(i).id.equals(serverIdBean.id)) {
                serverIdList.get(i).serverId = serverIdBean.serverId;
                serverIdList.get(i).serverName = serverIdBean.serverName;
                isChange = true;
                break;
            }
        }
        if (!isChange) {
            serverIdList.add(serverIdBean);
        }
        Hawk.put(KEY_SERVER_ID_LIST, serverIdList);
    }

    /**
     * Only the first matching entry is removed; with no match the list is still written back
     * unchanged.
     */
    public static void deleteServerId(ServerIdBean serverIdBean){
        List<ServerIdBean> serverIdList = getServerIdList();
        for (int i = 0; i < serverIdList.size(); i++) {
            if (serverIdList.get(i).id.equals(serverIdBean.id)) {
                serverIdList.remove(i);
                break;
            }
        }
        Hawk.put(KEY_SERVER_ID_LIST, serverIdList);
    }

    /**
     * Ids "1" to "3" are the values that saveServerId and deleteServerId match on.
     */
    public static List<ServerIdBean> defaultServerIdList(){
        ServerIdBean idBean1 = new ServerIdBean();
        idBean1.id = "1";
        idBean1.serverId = "28";
        idBean1.serverName = "加拿大";
        ServerIdBean idBean2 = new ServerIdBean();
        idBean2.id = "2";
        idBean2.serverId = "18";
        idBean2.serverName = "澳洲";
        ServerIdBean idBean3 = new ServerIdBean();
        idBean3.id = "3";
        idBean3.serverId = "99";
        idBean3.serverName = "隐私";
        List<ServerIdBean> list = new ArrayList<>();
        list.add(idBean1);
        list.add(idBean2);
        list.add(idBean3);
        return list;
    }

    private static final String KEY_SELECTED_SERVER_URL = "KEY_SELECTED_SERVER_URL";

    public static void serverUrlSelected(ServerUrlBean serverUrlBean){
        Hawk.put(KEY_SELECTED_SERVER_URL, serverUrlBean);
    }

    public static ServerUrlBean getSelectedServerUrl(){
        return Hawk.get(KEY_SELECTED_SERVER_URL, defaultServerUrl());
    }

    private static final String KEY_SERVER_URL_LIST = "KEY_SERVER_URL_LIST";

    public static List<ServerUrlBean> getServerUrlList(){
        return Hawk.get(KEY_SERVER_URL_LIST, new ArrayList<>());
    }

    public static void saveServerUrl(ServerUrlBean serverUrlBean){
        List<ServerUrlBean> serverUrlList;
        // The same isDefault value picks both the list read here and the key written at the end,
        // so an entry is matched only within its own list. On a match only name and url are
        // copied.
        if (serverUrlBean.isDefault) {
            serverUrlList = getCurrDefaultServerUrlList();
        } else {
            serverUrlList = getServerUrlList();
        }
        boolean isChange = false;
        for (int i = 0; i < serverUrlList.size(); i++) {
            if (serverUrlList.get(i).id.equals(serverUrlBean.id)) {
                serverUrlList.get(i).name = serverUrlBean.name;
                serverUrlList.get(i).url = serverUrlBean.url;
                isChange = true;
                break;
            }
        }
        if (!isChange) {
            serverUrlList.add(serverUrlBean);
        }
        Hawk.put(serverUrlBean.isDefault ? KEY_CURR_DEFAULT_SERVER_URL_LIST : KEY_SERVER_URL_LIST, serverUrlList);
    }

    /**
     * Removal follows saveServerUrl's list choice and stops at the first id match. If the default
     * list was never stored, its three built-in entries are persisted without the removed one.
     */
    public static void deleteServerUrl(ServerUrlBean serverUrlBean){
        List<ServerUrlBean> serverUrlList;
        if (serverUrlBean.isDefault) {
            serverUrlList = getCurrDefaultServerUrlList();
        } else {
            serverUrlList = getServerUrlList();
        }
        for (int i = 0; i < serverUrlList.size(); i++) {
            if (serverUrlList.get(i).id.equals(serverUrlBean.id)) {
                serverUrlList.remove(i);
                break;
            }
        }
        Hawk.put(serverUrlBean.isDefault ? KEY_CURR_DEFAULT_SERVER_URL_LIST : KEY_SERVER_URL_LIST, serverUrlList);
    }

    private static final String KEY_CURR_DEFAULT_SERVER_URL_LIST = "KEY_CURR_DEFAULT_SERVER_URL_LIST";

    public static List<ServerUrlBean> getCurrDefaultServerUrlList(){
        // With nothing stored this gives three entries, starting with defaultServerUrl's entry, id
        // "10001".
        return Hawk.get(KEY_CURR_DEFAULT_SERVER_URL_LIST, defaultServerUrlList());
    }

    public static void saveCurrDefaultServerUrlList(List<ServerUrlBean> list){
        // Replaces the whole stored default list, with no merging by id.
        Hawk.put(KEY_CURR_DEFAULT_SERVER_URL_LIST, list);
    }

    public static ServerUrlBean defaultServerUrl(){
        ServerUrlBean urlBean0 = new ServerUrlBean();
        urlBean0.id = "10001";
        urlBean0.name = "接口一";
        urlBean0.url = "https://api.service.example";
        return urlBean0;
    }

    public static List<ServerUrlBean> defaultServerUrlList(){
        ServerUrlBean urlBean1 = new ServerUrlBean();
        urlBean1.id = "10002";
        urlBean1.name = "接口二";
        urlBean1.url = "http://203.0.113.10:8443";
        ServerUrlBean urlBean2 = new ServerUrlBean();
        urlBean2.id = "10006";
        urlBean2.name = "福建接口";
        urlBean2.url = "http://203.0.113.20:8843";
        List<ServerUrlBean> list = new ArrayList<>();
        list.add(defaultServerUrl());
        list.add(urlBean1);
        list.add(urlBean2);
        return list;
    }



    private static final String KEY_GET_URL_LIST_BY_MANUAL = "KEY_GET_URL_LIST_BY_MANUAL";

    public static void saveGetUrlListByManual(boolean isManual){
        Hawk.put(KEY_GET_URL_LIST_BY_MANUAL, isManual);
    }

    public static boolean getGetUrlListByManual(){
        return Hawk.get(KEY_GET_URL_LIST_BY_MANUAL, false);
    }

    private static final String KEY_GET_URL_LIST_LAST_TIME = "KEY_GET_URL_LIST_LAST_TIME";

    public static void saveGetUrlListLastTime(long time){
        Hawk.put(KEY_GET_URL_LIST_LAST_TIME, time);
    }

    public static long getGetUrlListLastTime(){
        // This returns 0 until saveGetUrlListLastTime has stored a value.
        return Hawk.get(KEY_GET_URL_LIST_LAST_TIME, 0L);
    }
}
