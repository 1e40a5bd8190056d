/*
 * Reaches into BluetoothGatt through reflection. refreshGatt calls its refresh method by name, and
 * isDeviceBusy reads the private mDeviceBusy field via getPrivateField. Both return quietly, doing
 * nothing or answering false, when the member is missing or access fails.
 */
package com.rallavex.pawfit.common.util;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 蓝牙相关
 */
public class BleWriteUtils {

    /**
     * 【刷新gatt中的缓存】
     */
    public static void refreshGatt(BluetoothGatt mBluetoothGatt) {
        if (null != mBluetoothGatt) {
            Method localMethod;
            try {
                // getMethod finds only public methods; if none named refresh exists, the
                // NoSuchMethodException lands in the empty catch.
                localMethod = mBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    localMethod.invoke(mBluetoothGatt);
                }

            } catch (Exception localException) {
            }
        }
    }


    /**
     * 查询gatt中mDeviceBusy字段的值
     */
    public static boolean isDeviceBusy(BluetoothGatt mBluetoothGatt) {
        if (null == mBluetoothGatt) {
            return false;
        }

        Object object = null;
        try {
            object = getPrivateField(mBluetoothGatt, "mDeviceBusy");
            return (boolean) object;
        } catch (IllegalAccessException | NoSuchFieldException e) {
        }
        return false;
    }

    /**
     * 获取私有成员变量的值
     */
    public static Object getPrivateField(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField searches only the object's runtime class, not its superclasses, so an
        // instance of a subclass raises NoSuchFieldException.
        Field declaredField = object.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(object);
    }
}
