/*
 * Keeps teen mode state in preferences and runs the daily usage limit. A non-empty stored password
 * means teen mode is on. A Handler ticking once per second spends a 40-minute budget and opens the
 * password lock (page action 5) when the budget runs out or the hour falls between 22:00 and
 * 06:00. The other methods open the password pages with an action code, and this singleton holds
 * the first entry of a new password until its confirmation step.
 */
package com.obderen.business.user.pages.teen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.route.ARoute;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TeenModeManager {

    private static TeenModeManager sInstance;

    public static TeenModeManager getInstance() {
        if (sInstance == null) {
            synchronized (TeenModeManager.class) {
                if (sInstance == null) sInstance = new TeenModeManager();
            }
        }
        return sInstance;
    }

    /**
     * The first-run flag is saved right after routing, so the dialog appears only once. Returns
     * true when that dialog was shown or the day's budget is already spent. A night-time lock
     * opened by the interval still returns false.
     */
    public boolean showTeenModeDialog() {
        boolean teenModeInit = PreferencesUtils.getBoolean("teen_mode_init", false);
        if (!teenModeInit) {
            ARoute.getInstance().gotoTeenModeDialog();
            PreferencesUtils.putBoolean("teen_mode_init", true);
            return true;
        }

        boolean isTeenMode = isTeenMode();
        if (isTeenMode) {
            return startTeenModeInterval();
        }
        return false;
    }

    private IntervalHandler mIntervalHandler;

    public boolean startTeenModeInterval() {
        // Handler's no-argument constructor binds to the calling thread's Looper, so the first
        // start has to come from a thread that has one.
        if (mIntervalHandler == null) mIntervalHandler = new IntervalHandler();
        // The first tick arrives 3000 ms later, but like every tick it subtracts only 1000 ms.
        return mIntervalHandler.startTeenModeInterval(3 * 1000);
    }

    public void stopTeenModeInterval() {
        if (mIntervalHandler != null) {
            mIntervalHandler.stopTeenModeInterval();
            // Dropping the handler means the next start builds a new one with showTeenModePassword
            // false, so the lock can open again.
            mIntervalHandler = null;
        }
    }

    static class IntervalHandler extends Handler {

        private static final int INTERVAL_CODE = 1;

        /**
         * 86,400,000 ms is one day. The daily budget below is 40 min = 2,400,000 ms, which is 2400
         * one-second ticks.
         */
        private static final long DAY_MILLS = 24 * 60 * 60 * 1000;
        private static final long DAY_MAX_MILLS = 40 * 60 * 1000;
        private long maxIntervalMills;

        private boolean showTeenModePassword;

        public boolean startTeenModeInterval(long delay) {
            long mills = PreferencesUtils.getLong("teen_mode_day");
            long currentMills = System.currentTimeMillis();
            // If more than 24 hours have passed since the stored day start, a new day begins now
            // with a full budget. Otherwise the remaining budget saved by the last tick is
            // resumed. The day is a rolling 24 hours from this start, not a calendar day.
            if (currentMills - mills > DAY_MILLS) {
                PreferencesUtils.putLong("teen_mode_day", currentMills);
                maxIntervalMills = DAY_MAX_MILLS;
            } else {
                maxIntervalMills = PreferencesUtils.getLong("teen_mode_interval");
            }

            if (maxIntervalMills <= 0 || mustTeenModeTime()) gotoTeenModePassword();

            // A restart replaces a running tick chain instead of adding a second one.
            super.removeMessages(INTERVAL_CODE);
            super.sendEmptyMessageDelayed(INTERVAL_CODE, delay);

            // True tells the caller that the budget was already spent at start.
            return maxIntervalMills <= 0;
        }

        public void stopTeenModeInterval() {
            super.removeCallbacksAndMessages(null);

            showTeenModePassword = false;
            // The stored budget is reset to the full 40 minutes, so a stop followed by a start
            // within the same day begins with 40 minutes.
            PreferencesUtils.putLong("teen_mode_interval", DAY_MAX_MILLS);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == INTERVAL_CODE) {
                // The budget is saved on every tick so a later start resumes from the remaining
                // amount.
                maxIntervalMills -= 1000;
                PreferencesUtils.putLong("teen_mode_interval", maxIntervalMills);

                if (maxIntervalMills <= 0) {
                    gotoTeenModePassword();
                    return;
                }

                if (mustTeenModeTime()) {
                    gotoTeenModePassword();
                    return;
                }

                // There is no reschedule after the lock opens, so ticking stops until the next
                // start.
                super.sendEmptyMessageDelayed(INTERVAL_CODE, 1000);
            }
        }

        private void gotoTeenModePassword() {
            // The flag keeps repeated triggers from stacking several lock screens.
            if (!showTeenModePassword) {
                showTeenModePassword = true;
                ARoute.getInstance().gotoTeenModePassword(5);
            }
        }

        private boolean mustTeenModeTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The night window runs from 22:00 to 05:59 in device-local time.
            if (hour >= 22 || hour < 6) {
                return true;
            }
            return false;
        }

        public void logDate(String date) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
                calendar.setTime(parse);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isTeenMode() {
        return !TextUtils.isEmpty(getTeenModePassword());
    }

    public String getTeenModePassword() {
        return PreferencesUtils.getString("teen_mode_password", "");
    }

    public void setTeenModePassword(String password) {
        PreferencesUtils.putString("teen_mode_password", password);

        if (TextUtils.isEmpty(password)) {
            stopTeenModeInterval();
        } else {
            startTeenModeInterval();
        }
    }

    public void gotoTeenMode() {
        ARoute.getInstance().gotoTeenMode();
    }

    public void gotoTeenModeChanged() {
        ARoute.getInstance().gotoTeenModePassword(isTeenMode() ? 2 : 0);
    }

    private String ensurePassword;

    public void gotoTeenModePasswordEnsure(String password) {
        ensurePassword = password;
        ARoute.getInstance().gotoTeenModePassword(1);
    }

    public void gotoChangeTeenModePassword(boolean isChangeMode) {
        ARoute.getInstance().gotoTeenModePassword(isChangeMode ? 4 : 3);
    }

    public void gotoChangeTeenModePasswordForget() {
        ARoute.getInstance().gotoTeenModePasswordForget();
    }

    public boolean ensureTeenModePassword(String password) {
        return TextUtils.equals(password, ensurePassword);
    }
}
