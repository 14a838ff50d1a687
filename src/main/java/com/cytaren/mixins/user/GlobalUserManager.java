/*
 * Keeps the signed-in user's profile, token and account balance in memory and mirrors them to one
 * MMKV store, loading everything from it when the singleton is first built. Single-field update
 * methods write through to the store at once. Login and profile updates set several fields and
 * then persist them in bulk through writeUserEntity and writeAccountEntity. Getters read the
 * in-memory copy, and some reshape it, for example by masking the phone number or formatting the
 * VIP date. Generic get, put and remove methods expose the same store to other callers by key.
 */
package com.cytaren.mixins.user;

import android.text.TextUtils;

import com.cytaren.mixins.database.entity.UserAccount;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.route.ARoute;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GlobalUserManager {
    private static GlobalUserManager sInstance = null;

    private GlobalUserManager() {
        init();
    }

    /**
     * Creates the single instance lazily with double-checked locking. The constructor loads every
     * field from the store.
     */
    public static GlobalUserManager instance() {
        if (sInstance == null) {
            synchronized (GlobalUserManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalUserManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keys in the MMKV store. The generic accessors below accept the same keys.
     */
    public final String TOKEN = "token";
    public final String TOKEN_EXPIRED_AT = "token_expired_at";
    public final String USER_ID = "user_id";
    public final String USER_NAME = "nickname";
    public final String USER_AVATAR = "avatar";
    public final String USER_MOBILE = "mobile";
    public final String USER_BIRTHDAY = "birthday";
    public final String USER_SIGNATURE = "signature";
    public final String USER_PREFERENCES = "preferences";
    public final String USER_SEX = "sex";
    public final String COIN_BALANCE = "coin_balance";
    public final String COUPONS_BALANCE = "ticket_balance";
    public final String VIP_STATE = "is_vip";//1是/0否
    public final String VIP_EXPIRED_AT = "vip_expired_at";
    public final String USER_ROLE = "role";//1是/0否
    public final String BIND_WX_ID = "is_bind_wechat";
    public final String BIND_QQ_ID = "is_bind_qq";

    private String token;
    private long tokenExpiredAt;
    private String id;
    private int role;
    private int sex;
    private String name;
    private String mobile;
    private String avatar;
    private String birthday;
    private String signature;
    private String preferences;
    private boolean isBindWX;
    private boolean isBindQQ;
    private long coin;//书币
    private long coupons;//阅读券
    private int vipState;
    private long vipExpiredAt;

    /**
     * MMKV id of the store that every method opens.
     */
    private final String userDatabasePreferences = "user_config_mode_true";

    /**
     * Reloads every field from the store, using empty strings, zero or false for missing keys.
     * Calling it again discards in-memory values that were never written, such as a role set
     * without a bulk write.
     */
    public void init() {
        MMKV kv = ensureUserMMKV();
        this.token = kv.decodeString(TOKEN,"");
        this.tokenExpiredAt = kv.decodeLong(TOKEN_EXPIRED_AT,0);
        this.id = kv.decodeString(USER_ID,"");
        this.sex = kv.decodeInt(USER_SEX,0);
        this.role = kv.decodeInt(USER_ROLE,0);
        this.name = kv.decodeString(USER_NAME,"");
        this.avatar = kv.decodeString(USER_AVATAR,"");
        this.mobile = kv.decodeString(USER_MOBILE,"");
        this.birthday = kv.decodeString(USER_BIRTHDAY,"");
        this.signature = kv.decodeString(USER_SIGNATURE,"");
        this.preferences = kv.decodeString(USER_PREFERENCES,"");
        this.isBindWX = kv.decodeBool(BIND_WX_ID,false);
        this.isBindQQ = kv.decodeBool(BIND_QQ_ID,false);
        this.coin = kv.decodeLong(COIN_BALANCE,0);
        this.coupons = kv.decodeLong(COUPONS_BALANCE,0);
        this.vipState = kv.decodeInt(VIP_STATE,0);
        this.vipExpiredAt = kv.decodeLong(VIP_EXPIRED_AT,0);
    }

    public String getToken() {
        return this.token==null?"":token;
    }

    public void updateToken(String token) {
        MMKV kv = ensureUserMMKV();
        this.token = token;
        kv.encode(TOKEN,token);
    }

    /**
     * With no stored expiry the value is 0, so the token counts as expired.
     */
    public boolean isTokenExpired() {
        return System.currentTimeMillis() >= this.tokenExpiredAt;
    }

    public void updateTokenExpired(long expired) {
        MMKV kv = ensureUserMMKV();
        this.tokenExpiredAt = expired;
        kv.encode(TOKEN_EXPIRED_AT,expired);
    }

    public String getUserId() {
        return this.id;
    }

    public int getSex() {
        return this.sex;
    }

    public void updateSex(int sex) {
        MMKV kv = ensureUserMMKV();
        this.sex = sex;
        kv.encode(USER_SEX,sex);
    }

    /**
     * Login is judged only by role. Role 1 means logged in, and logout resets the role to 0.
     */
    public boolean isLogin() {
        return this.role == 1;
    }

    /**
     * Falls back to "用户" plus the id when the name is null or empty; for example, id 42 gives
     * 用户42.
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(this.name)) return this.name;
        return "用户"+this.id;
    }

    public String getName() {
        return this.name==null?"":this.name;
    }

    public void updateName(String name) {
        MMKV kv = ensureUserMMKV();
        this.name = name;
        kv.encode(USER_NAME,name);
    }

    public String getUserAvatar() {
        return this.avatar;
    }

    public void updateAvatar(String avatar) {
        MMKV kv = ensureUserMMKV();
        this.avatar = avatar;
        kv.encode(USER_AVATAR,avatar);
    }

    /**
     * Masks an 11-character number, so 13812345678 becomes 138****5678. Any other length, or null,
     * yields an empty string.
     */
    public String getUserMobile() {
        if (this.mobile != null && this.mobile.length() == 11) {
            return this.mobile.substring(0,3) + "****" + this.mobile.substring(7);
        }
        return "";
    }

    public void updateMobile(String mobile) {
        MMKV kv = ensureUserMMKV();
        this.mobile = mobile;
        kv.encode(USER_MOBILE,mobile);
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void updateBirthday(String birthday) {
        MMKV kv = ensureUserMMKV();
        this.birthday = birthday;
        kv.encode(USER_BIRTHDAY,birthday);
    }

    public void updateSignature(String signature) {
        MMKV kv = ensureUserMMKV();
        this.signature = signature;
        kv.encode(USER_SIGNATURE,signature);
    }

    public String getPreferences() {
        return this.preferences==null?"":this.preferences;
    }

    public boolean isBindWX() {
        return this.isBindWX;
    }

    public void updateBindWX(boolean bindWX) {
        MMKV kv = ensureUserMMKV();
        this.isBindWX = bindWX;
        kv.encode(BIND_WX_ID,bindWX);
    }

    public boolean isBindQQ() {
        return this.isBindQQ;
    }

    public void updateBindQQ(boolean bindQQ) {
        MMKV kv = ensureUserMMKV();
        this.isBindQQ = bindQQ;
        kv.encode(BIND_QQ_ID,bindQQ);
    }

    /**
     * Needs both state 1 and an expiry still in the future. An expiry of 0 is never in the future,
     * so a VIP flag without a parsed date does not count as VIP.
     */
    public boolean isVip() {
        return vipState == 1 && System.currentTimeMillis() < vipExpiredAt;
    }

    /**
     * When the caller requires VIP and the user lacks it, this opens the VIP dialog and returns
     * true so the caller can stop. Otherwise it returns false.
     */
    public boolean showVip(boolean isVip) {
        if (isVip && !isVip()) {
            ARoute.getInstance().gotoBookVipDialog();
            return true;
        }
        return false;
    }

    /**
     * Formats the stored millisecond expiry as yyyy-MM-dd in the device time zone. A value of 0
     * formats as the epoch date.
     */
    public String getVipExpiredAt() {
        Date date = new Date();
        date.setTime(vipExpiredAt);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public long getCoin() {
        return this.coin;
    }

    public long getCoupons() {
        return this.coupons;
    }

    /**
     * For example, coin 120 and coupons 5 give 120书币+5阅读券.
     */
    public String getBalance() {
        return String.format("%s书币+%s阅读券",this.coin,this.coupons);
    }

    //退出登陆
    public void logout() {
        this.role = 0;
        this.token = "";

        // Rewrites only the user fields; the balance and VIP values stay in the store.
        writeUserEntity();
    }

    //登陆成功更新用户信息
    public void updateUserLoginData(UserLoginData data) {
        // An empty token in the response keeps the current one. The token is persisted only if the
        // user entity is non-null, because writeUserEntity runs only in that branch.
        if (!TextUtils.isEmpty(data.getUserToken())) this.token = data.getUserToken();
        this.updateUserEntity(data.getUserEntity());
    }

    //登陆成功更新角色的同时，再更新用户信息
    public void updateUserLoginData(int role, UserLoginData data) {
        // The role is set first, so the bulk write inside updateUserEntity stores it together with
        // the rest.
        this.role = role;
        this.updateUserLoginData(data);
    }

    //更新用户信息
    public void updateUserEntity(UserEntity user) {
        // A null user leaves every field and the store unchanged, including the account data.
        if (user != null) {
            this.id = user.getId();
            this.sex = user.getSex();
            this.name = user.getNickname();
            this.avatar = user.getAvatar();
            this.mobile = user.getMobile();
            this.birthday = user.getBirthday();
            this.signature = user.getSignature();
            this.preferences = user.getPreference();
            this.isBindWX = user.isBindWX();
            this.isBindQQ = user.isBindQQ();
            this.tokenExpiredAt = System.currentTimeMillis()+10000;//多给10秒

            writeUserEntity();
            // Account fields are saved after the user fields, through their own bulk write.
            this.updateAccountEntity(user.getAccount());
        }
    }

    //更新账户信息
    public void updateAccountEntity(UserAccount account) {
        if (account != null) {
            this.coin = account.getCoinBalance();
            this.coupons = account.getTicketBalance();
            // vipState must be set before the conversion below, which returns 0 unless the new
            // state is 1.
            this.vipState = account.IsVip();
            this.vipExpiredAt = convertVipTime2Mills(account.getVipExpiredAt());

            writeAccountEntity();
        }
    }

    /**
     * These generic getters read straight from the store, bypassing the in-memory fields.
     */
    public boolean getBoolValue(String key, boolean defaultValue) {
        MMKV kv = ensureUserMMKV();
        return kv.decodeBool(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        MMKV kv = ensureUserMMKV();
        return kv.decodeInt(key, defaultValue);
    }

    public double getDoubleValue(String key, double defaultValue) {
        MMKV kv = ensureUserMMKV();
        return kv.decodeDouble(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        // The VIP expiry is stored as a long, so this key is answered with the formatted date
        // instead of a string lookup.
        if (VIP_EXPIRED_AT.equals(key)) {
            return getVipExpiredAt();
        } else {
            MMKV kv = ensureUserMMKV();
            return kv.decodeString(key, defaultValue);
        }
    }

    public boolean putUserValue(String key, Object value) {
        // Sex goes through updateSex so the in-memory field stays in step. A value that is not an
        // Integer is stored as -1.
        if (USER_SEX.equals(key)) {
            this.updateSex(((value instanceof Integer) ? (int)value : -1));
            return true;
        }

        MMKV kv = ensureUserMMKV();
        // Only Boolean, Integer, Double and String are written; any other type, including Long or
        // null, is skipped, yet the method still returns true. Other keys change only the store,
        // so matching in-memory fields keep old values until init reloads them.
        if (value instanceof Boolean) {
            kv.encode(key,(boolean)value);
        } else if (value instanceof Integer) {
            kv.encode(key,(int)value);
        } else if (value instanceof Double) {
            kv.encode(key,(double)value);
        } else if (value instanceof String) {
            kv.encode(key,(String)value);
        }
        return true;
    }

    public void removeUserValue(String key) {
        // Removes the key from the store only; any in-memory field for that key keeps its value.
        ensureUserMMKV().removeValueForKey(key);
    }

    /**
     * Writes every user field except the balance and VIP ones, which writeAccountEntity handles.
     */
    private void writeUserEntity() {
        MMKV kv = ensureUserMMKV();
        kv.encode(TOKEN,this.token);
        kv.encode(TOKEN_EXPIRED_AT,this.tokenExpiredAt);
        kv.encode(USER_ID,this.id);
        kv.encode(USER_SEX,this.sex);
        kv.encode(USER_ROLE,this.role);
        kv.encode(USER_NAME,this.name);
        kv.encode(USER_AVATAR,this.avatar);
        kv.encode(USER_MOBILE,this.mobile);
        kv.encode(USER_BIRTHDAY,this.birthday);
        kv.encode(USER_SIGNATURE,this.signature);
        kv.encode(USER_PREFERENCES,this.preferences);
        kv.encode(BIND_WX_ID,this.isBindWX);
        kv.encode(BIND_QQ_ID,this.isBindQQ);
    }

    private void writeAccountEntity() {
        MMKV kv = ensureUserMMKV();
        kv.encode(COIN_BALANCE,this.coin);
        kv.encode(COUPONS_BALANCE,this.coupons);
        kv.encode(VIP_STATE,this.vipState);
        kv.encode(VIP_EXPIRED_AT,this.vipExpiredAt);
    }

    /**
     * Returns 0 for an empty string, a non-VIP state, a parse failure or a null parse result. A
     * yyyy-MM-dd string parses to midnight of that day in the device time zone, in milliseconds.
     */
    private long convertVipTime2Mills(String vipExpiredAt) {
        if (TextUtils.isEmpty(vipExpiredAt) || vipState != 1) return 0;
        try {
            // 格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = formatter.parse(vipExpiredAt);
            // 获取时间戳
            return date != null ? date.getTime() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private MMKV ensureUserMMKV() {
        // Opens the store by id on every call, in single-process mode.
        return MMKV.mmkvWithID(userDatabasePreferences,MMKV.SINGLE_PROCESS_MODE);
    }

}
