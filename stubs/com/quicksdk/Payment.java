/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Billing: unpaid, so every payment fails, unless a test's own call sets it paid.
 */
public class Payment {

    private static final Payment instance = new Payment();

    private boolean paid;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        String cpOrderId = (String) orderInfo.get("cpOrderID");
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("qk" + System.currentTimeMillis(), cpOrderId, (String) orderInfo.get("extrasParams"));
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(cpOrderId, "-1", "unpaid");
        }
    }
}
