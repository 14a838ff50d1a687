/*
 * Sends page exposure reports at most once per item per visit. resetExposureVisit starts a visit
 * by hashing the module code, page code, channel id and current time into a new visit id, and by
 * clearing the reported keys. onReceiveExposureEvent then reports each new module-book or
 * module-activity key with that id. Call resetExposureVisit before the first event and again for
 * each new visit.
 */
package com.cytaren.mixins.report.exposure;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cytaren.mixins.report.MobReport;

import java.security.MessageDigest;

/**
 * 页面曝光上报，同一次访问内每个模块下的书籍只上报一次
 */
public class MobExposureScheduled implements MobExposureCallback {

    private final String mChannelId;
    private final String mPageCode;

    /**
     * Used as a set of keys already reported in the current visit; the Integer value is only a
     * marker.
     */
    private final ArrayMap<String, Integer> mPageExposureItems = new ArrayMap<>();
    /**
     * Null until resetExposureVisit runs, and sent as visit_id with every report.
     */
    private String mPageExposureId;

    public MobExposureScheduled(String pageCode, String channelId) {
        mPageCode = pageCode;
        mChannelId = channelId;
    }

    public void resetExposureVisit(String moduleCode) {
        // The timestamp makes each reset yield a new id even for the same module, page and
        // channel; if hashing fails the id is the empty string returned by getMD5.
        mPageExposureId = getMD5(moduleCode + mPageCode + mChannelId + System.currentTimeMillis());
        mPageExposureItems.clear();
    }


    @Override
    public void onReceiveExposureEvent(MobExposureData data) {
        reportExposureEvent(data.moduleId, data.moduleName,
                data.bookId, data.activityId);
    }

    protected void reportExposureEvent(String moduleId, String moduleName, String bookId,
                                       String activityId) {
        // Events with neither a book nor an activity are dropped before the key set is touched.
        if (TextUtils.isEmpty(bookId) && TextUtils.isEmpty(activityId)) {
            return;
        }

        // With a book, the key ignores activityId, so the same module and book report once per visit
        // even when activities differ. Without a book, the activity identifies the item.
        String key = TextUtils.isEmpty(bookId) ? moduleId + "#activity#" + activityId : moduleId + bookId;
        // Example: moduleId "m1" and bookId "b9" give key "m1b9", and a second event for that pair
        // is ignored until the next reset.
        if (mPageExposureItems.containsKey(key)) return;
        mPageExposureItems.put(key, 0);

        MobReport.createExposure(mPageCode)
                .addParams("visit_id", mPageExposureId)
                .addNullableParams("module_id", moduleId)
                .addNullableParams("module_name", moduleName)
                .addNullableParams("book_id", bookId)
                .addNullableParams("activity_id", activityId)
                .exposure();
    }

    /**
     * Returns the lowercase hex MD5 of src's bytes in the platform default charset, 32 characters
     * for the 16-byte digest, or an empty string if any exception occurs.
     */
    private String getMD5(String src) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(src.getBytes());

            return bytesToHex(bytes);
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Example: byte -1 becomes 255 and appends "ff", while byte 10 appends "0a"; the zero
            // padding keeps every byte at two characters.
            int b2 = b;
            if (b2 < 0) { // 转为无符号值
                b2 += 256;
            }
            if (b2 < 16) { // 单个十六进制位补零
                builder.append("0");
            }
            builder.append(Integer.toHexString(b2));
        }
        return builder.toString().toLowerCase();
    }
}
