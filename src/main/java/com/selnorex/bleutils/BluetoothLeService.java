/*
 * Keeps one Bluetooth LE GATT connection to a bracelet and writes framed command packets to it,
 * reporting progress through app-local broadcasts. Clients bind through LocalBinder, listen with
 * makeIntentFilter, then call connect with a device address, or with only a pending address, which
 * starts a 10 second LE scan instead. Connection state sits in static fields (connected,
 * connecting, deviceAddress, pendingAddress, sendCount), so helper objects such as ReconnectTask
 * can read it without holding this instance. onCreate must run before anything else, because it
 * sets the broadcast manager, the adapter, the 500 ms status poll timer and the bond and ACL
 * receiver. Each send method builds a byte array framed by 110 and -113 and passes it to
 * writeCommand, which puts it on the command characteristic of SERVICE_UUID.
 */
package com.selnorex.bleutils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nf.health.app.service.BleUuids;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private static final int VALUE_TWO = 2;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_ZERO = 0;
    private static final boolean ENABLE_DEBUG = false;
    private static final String TAG = "BluetoothLeService";
    public static final String ACTION_GATT_CONNECTED = "cn.selnorex.pedometer.service.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "cn.selnorex.pedometer.service.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "cn.selnorex.pedometer.service.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "cn.selnorex.pedometer.service.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "cn.selnorex.pedometer.service.EXTRA_DATA";
    public static final String ACTION_GATT_MACADDR = "cn.selnorex.pedometer.service.ACTION_GATT_MACADDR";
    public static final String ACTION_GATT_TIMEOUT = "cn.selnorex.pedometer.service.ACTION_GATT_TIMEOUT";
    public static final String EXTRA_DN_DATA = "cn.selnorex.pedometer.service.EXTRA_DN_DATA";
    public static final String EXTRA_MAC_DATA = "cn.selnorex.pedometer.service.EXTRA_MAC_DATA";
    // 8001 is written and 8002 notifies, as HealthyDataFragment uses them (BleUuids names the pair the other way round).
    final static UUID CHARACTERISTIC_UUID = UUID.fromString(BleUuids.StatusUuids.statusNotifyUuid);
    final static UUID NOTIFY_UUID = UUID.fromString(BleUuids.StatusUuids.statusWriteUuid);
    final static UUID DESCRIPTOR_UUID = UUID.fromString(BleUuids.clientConfigDescriptor);
    final static UUID SERVICE_UUID = UUID.fromString(BleUuids.StatusUuids.statusServiceUuid);
    /**
     * Static and shared with the helper classes; resetConnection and disconnect set it to false,
     * and connect and connectDevice take it as proof that no new connection is needed when the
     * address matches.
     */
    public static boolean connected = false;
    static boolean connecting = false;
    static boolean sending = false;
    private static long timestamp = 0L;
    /**
     * Changed only together with deviceModel, by setDeviceModel.
     */
    public static String modelName = DeviceConfig.modelNames[0];
    private static DeviceConfig.BraceletType deviceModel = DeviceConfig.BraceletType.L11;
    /**
     * Address of the last device handed to connect or connectDevice; it is stored before the
     * adapter check, so it changes even when the connection attempt then returns false.
     */
    static String deviceAddress = "";
    /**
     * Filled by connect only when it gets no usable address, just before it starts an LE scan.
     */
    static String pendingAddress = "";
    static int sendCount = 0;
    static boolean sendTimeoutEnabled = true;
    /**
     * Set by onCreate to true on SDK 19 (KITKAT) or later; it picks both the starting sendStatus
     * and the autoConnect flag passed to connectGatt.
     */
    static boolean supportsNewApi = false;
    private static BluetoothDevice remoteDevice = null;
    private static BluetoothDevice lastDevice = null;
    private final String version = "1.1";
    private boolean servicesDiscovered = false;
    private final IBinder binder = new LocalBinder();
    BluetoothAdapter bluetoothAdapter = null;
    LocalBroadcastManager broadcastManager = null;
    /**
     * The open GATT client, null while there is none; writeCommand does nothing while it is null.
     */
    BluetoothGatt gatt = null;
    /**
     * Created only in onCreate, where it runs StatusPollTask right away and then every 500 ms;
     * disconnect and onDestroy cancel it and set it to null.
     */
    private Timer pollTimer = null;
    private BluetoothManager bluetoothManager = null;
    private final int packetLength = 12;
    /**
     * writeCommand sets it to 0 before each write, and each new connection attempt sets it to -8
     * or -5.
     */
    int sendStatus = 0;
    byte[] lastCommand = null;
    int scanState = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each created instance registers it
     * exactly once.
     */
    private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);
    private final BluetoothGattCallback gattCallback = new GattCallback(this);

    /**
     * ScanStopTask is posted on this handler when a scan starts.
     */
    Handler handler = new ServiceHandler(this);

    BluetoothAdapter.LeScanCallback leScanCallback = new ScanCallback(this);

    public String getVersion() {
        return version;
    }

    public DeviceConfig.BraceletType getDeviceModel() {
        return deviceModel;
    }

    /**
     * Static, so it works before any service instance exists. It also passes the model to
     * ByteFormatter and reads the name by enum ordinal, so modelNames needs one entry per
     * BraceletType or this throws ArrayIndexOutOfBoundsException.
     */
    public static void setDeviceModel(final DeviceConfig.BraceletType model) {
        deviceModel = model;
        ByteFormatter.setModel(model);
        modelName = DeviceConfig.modelNames[model.ordinal()];
    }

    /**
     * Adds EXTRA_DATA only when bytes is non-null. broadcastManager is set in onCreate, so a call
     * before that throws NullPointerException.
     */
    void broadcast(final String intentActionName, byte[] bytes) {
        final Intent intent = new Intent(intentActionName);
        if (bytes != null) {
            intent.putExtra(EXTRA_DATA, bytes);
        }
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Lists every action this service broadcasts, for receivers registered with
     * LocalBroadcastManager.
     */
    public static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GATT_CONNECTED);
        intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(ACTION_DATA_AVAILABLE);
        intentFilter.addAction(ACTION_GATT_MACADDR);
        intentFilter.addAction(ACTION_GATT_TIMEOUT);
        return intentFilter;
    }

    // Packets start with 110 (0x6E) and end with -113 (0x8F); the year is sent low byte first.
    private void sendTimeSync() {
        // Uses local time. Calendar.MONTH counts from zero, so one is added, and each field is cut
        // to one byte by the casts.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        byte[] cmdData = new byte[]{110, 0x01, 0x15, (byte) year,
            (byte) (year >> 8), (byte) (calendar.get(Calendar.MONTH) + 1),
            (byte) calendar.get(Calendar.DAY_OF_MONTH), (byte) calendar.get(Calendar.HOUR_OF_DAY),
            (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND),
            -113};
        writeCommand(cmdData);
    }

    // Writes the packet to the command characteristic of the device's service.
    @TargetApi(19)
    private void writeCommand(byte[] commandData) {
        // With no data or no client this returns without writing. sending is set to true here and
        // cleared only by resetConnection. Any exception from looking up the service or
        // characteristic, or from the write itself, is caught, and the boolean from
        // writeCharacteristic is not read, so the caller gets no result either way.
        if ((commandData != null) && (gatt != null)) {
            sending = true;
            sendStatus = 0;
            Log.d("test-data", "send: " + ByteFormatter.toHexString(commandData));
            BluetoothGattCharacteristic characteristic = null;
            try {
                characteristic = gatt.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID);
                characteristic.setValue(commandData);
            } catch (Exception ex) {
            }
            try {
                gatt.writeCharacteristic(characteristic);
            } catch (Exception ex) {
            }
        }
    }

    public void releaseResources() {
    }

    /**
     * Unlike disconnect, this leaves pollTimer running; it clears the send counters only while the
     * timer exists, then closes and drops the client so the next connect opens a new one.
     */
    void resetConnection() {
        connected = false;
        connecting = false;
        if (pollTimer != null) {
            sendStatus = 0;
            sendCount = 0;
            sending = false;
        }
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            } catch (Exception ex) {}
        }
    }

    /**
     * Also cancels pollTimer, and only onCreate makes a new timer, so status polling stays stopped
     * for the rest of this service instance.
     */
    public void disconnect() {
        connected = false;
        connecting = false;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            } catch (Exception ex) {}
        }
    }

    private void clearPending() {}

    @SuppressLint("NewApi")
    public boolean connect(String address, String pending) {

        // With no address, a non-empty pending address starts a scan and the call still returns
        // false; with neither, it returns false and does nothing.
        if ((address == null) || ("".equals(address))) {
            if ((pending != null) && (!("".equals(pending)))) {
                pendingAddress = pending;
                setScanning(true);
            }
            return false;
        }
        scanState = 1;
        // Same device and already connected: it broadcasts ACTION_GATT_SERVICES_DISCOVERED again
        // and keeps the current link.
        if ((connected) && (address.equals(deviceAddress))) {
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, null);

            Log.d(TAG, "already connected&paired... Not Need reconnect");
            return true;
        }
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        deviceAddress = address;
        Log.i(TAG, "connect(final String address)=" + address);
        if ((bluetoothAdapter == null) || (address == null)) {
            return false;
        }
        // Any old client is closed and dropped before a new one is opened, with a 500 ms pause in
        // between, so at most one client is held in gatt.
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception ex) {
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            gatt = null;
        }

        // Looks the device up again up to two more times, 500 ms apart.
        int tryCount = 2;
        remoteDevice = null;
        for (; ; ) {
            remoteDevice = bluetoothAdapter.getRemoteDevice(address);
            // tryCount goes 1, 0, then -1, so if the device is never found the third lookup ends
            // the loop with remoteDevice still null.
            if (--tryCount < 0 || remoteDevice != null) {
                break;
            }
            Log.d(TAG, "not find a  bluetooth device .................");
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if (remoteDevice != null) {
            // Before KitKat the client is opened with autoConnect true and sendStatus -8; from
            // KitKat on it is opened with autoConnect false and sendStatus -5.
            if (!supportsNewApi) {
                sendStatus = -8;
            } else {
                sendStatus = -5;
            }
            gatt = remoteDevice.connectGatt(this, !supportsNewApi, gattCallback);
            Log.d(TAG, "SendTimeOut flag is :" + sendTimeoutEnabled);
            Log.d(TAG, "device.getBondState==" + remoteDevice.getBondState());
            return true;
        }
        return false;
    }

    private boolean isDevicePaired(BluetoothDevice device) {
        // Needs bluetoothAdapter already set by onCreate or connect. The loop checks hasNext
        // before each next, so an empty bonded set returns false, and it returns true at the first
        // matching address.
        if (device == null) {
            return false;
        }
        Set<BluetoothDevice> pairedDeviceList = bluetoothAdapter.getBondedDevices();
        if (pairedDeviceList != null) {
            Iterator<BluetoothDevice> iterator = pairedDeviceList.iterator();
            do {
                if (!iterator.hasNext()) {
                    Log.d(TAG, "isDevPaired : True");
                    return false;
                }
            } while (!(iterator.next().getAddress().equals(device.getAddress())));
            Log.d(TAG, "isDevPaired : True");
            return true;
        } else {
            Log.d(TAG, "pairedDeviceList is null");
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void clearCache() {
    }

    @SuppressLint("NewApi")
    boolean connectDevice(String address) {
        if ((connected) && (address.equals(deviceAddress))) {
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, null);
            Log.d(TAG, "not need reconnect....");
            return true;
        }
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if ((address == null) || ("".equals(address))) {
            return false;
        }
        deviceAddress = address;
        Log.i(TAG, "connect(final String address)=" + address);
        if ((bluetoothAdapter == null) || (address == null)) {
            return false;
        }
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception ex) {}
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            gatt = null;
        }
        int tryCount = 2;
        remoteDevice = null;
        for (;;) {
            remoteDevice = bluetoothAdapter.getRemoteDevice(address);
            if (--tryCount < 0 || remoteDevice != null) break;
            Log.d(TAG, "not find a  bluetooth device .................");
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if (remoteDevice != null) {
            if (!supportsNewApi) {
                sendStatus = -8;
            } else {
                sendStatus = -5;
            }
            gatt = remoteDevice.connectGatt(this, !supportsNewApi, gattCallback);
            Log.d(TAG, "SendTimeOut flag is :" + sendTimeoutEnabled);
            Log.d(TAG, "device.getBondState==" + remoteDevice.getBondState());
            return true;
        }
        return false;
    }

    /**
     * Null while there is no client, and also when the client has not yet found SERVICE_UUID.
     */
    public BluetoothGattService getGattService() {
        return gatt == null ? null : gatt.getService(SERVICE_UUID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("bluetoothservice", "service create");

        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            supportsNewApi = true;
        } else {
            supportsNewApi = false;
        }
        sendStatus = 0;
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new StatusPollTask(this), 0L, 500L);
        }
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.setPriority(999);
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "service destroy");
        Log.d("bluetoothservice", "service destroy");
        unregisterReceiver(stateReceiver);
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (gatt != null) {
            Log.d(TAG, "Close Bluetooth");
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Picks which packet layout sendFlagsWithMode uses.
     */
    final boolean isLegacyModel() {
        return (deviceModel == DeviceConfig.BraceletType.L11) || (deviceModel == DeviceConfig.BraceletType.L28T) ||
            (deviceModel == DeviceConfig.BraceletType.L28W) || (deviceModel == DeviceConfig.BraceletType.L28H);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        releaseResources();
        return super.onUnbind(intent);
    }

    public void sendRawCommand(byte[] commandData) {
        writeCommand(commandData);
    }

    /**
     * Needs bluetoothAdapter, which onCreate sets. Starting a scan also schedules ScanStopTask 10
     * s later. Stopping passes the same leScanCallback instance, which stopLeScan needs to find
     * the scan.
     */
    void setScanning(boolean scanning) {
        if (scanning) {
            handler.postDelayed(new ScanStopTask(this), 10000L);
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }

    }

    public void syncTime() {
        sendTimeSync();
    }

    /**
     * Returns the service object itself, so the binding works only inside the same process.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    public void sendParameter(int value) {
        byte[] paramData = new byte[]{};
        writeCommand(paramData);
    }

    public void sendAck() {
        byte[] ackData = new byte[]{};
        writeCommand(ackData);
    }

    public void sendPairCommand(int userCode, int userId) {
        // Opcode 9. Only element 3 of each intToBytes array is sent, one byte per value.
        byte[] codeData = new byte[]{110, 1, 9, ByteFormatter.intToBytes(userCode)[3], ByteFormatter.intToBytes(userId)[3], -113};
        writeCommand(codeData);
    }

    public void sendAlarmSchedule(int index, int prefabID, int hour, int minute, int second, int duration) {
        // Duration is scaled by 100 and sent as elements 3 then 2, so a duration of 5 goes out as
        // the int 500.
        int value = duration * 100;
        byte[] alarmData = new byte[]{110, 1, 12,
            (byte) index, ByteFormatter.intToBytes(prefabID)[3], ByteFormatter.intToBytes(prefabID)[2], (byte) hour, (byte) minute, (byte) second,
            ByteFormatter.intToBytes(value)[3], ByteFormatter.intToBytes(value)[2], -113};
        writeCommand(alarmData);
    }

    public void sendTargetValue(int value) {
        // Opcode 13, with all four elements of the int sent in the order 3, 2, 1, 0.
        byte[] cmdData = new byte[]{110, 1, 13,
            ByteFormatter.intToBytes(value)[3], ByteFormatter.intToBytes(value)[2], ByteFormatter.intToBytes(value)[1], ByteFormatter.intToBytes(value)[0], -113};
        writeCommand(cmdData);
    }

    public void sendIntCommandTwo(int value) {
        byte[] cmdData = new byte[]{110, 1, -94,
            ByteFormatter.intToBytes(value)[3], ByteFormatter.intToBytes(value)[2], ByteFormatter.intToBytes(value)[1], ByteFormatter.intToBytes(value)[0], -113};
        writeCommand(cmdData);
    }

    public void sendIntCommandOne(int value) {
        byte[] cmdData = new byte[]{110, 1, -94,
            ByteFormatter.intToBytes(value)[3], ByteFormatter.intToBytes(value)[2], ByteFormatter.intToBytes(value)[1], ByteFormatter.intToBytes(value)[0], -113};
        writeCommand(cmdData);
    }

    public void sendSwitch(boolean enable, int daysNumber, int forv33, int forv32, int hoursOffset) {
        // Opcode 54. When enable is false, the four parameter bytes are sent as zero whatever the
        // arguments say.
        byte[] closeData = new byte[]{110, 1, 54, (byte) daysNumber, (byte) forv33, (byte) forv32, (byte) hoursOffset, -113};
        byte[] cmdData;
        if (enable) {
            cmdData = new byte[]{110, 1, 54, (byte) daysNumber, (byte) forv33, (byte) forv32, (byte) hoursOffset, -113};
        } else {
            cmdData = new byte[]{110, 1, 54, 0x00, 0x00, 0x00, 0x00, -113};
        }
        writeCommand(cmdData);
    }

    public void sendBitFlag(int flag) {
        // Also opcode 54, with a single bit in byte 3: flag 0 gives 0x20, flag 1 gives 0x40, and
        // flag 2 gives 0x80, which is -128 as a byte. Any other flag sends nothing.
        if ((flag == 0) || (flag == 1) || (flag == 2)) {
            byte[] cmdData = new byte[]{110, 1, 54, (byte) (1 << (flag + 5)), 0x00, 0x00, 0x00, -113};
            writeCommand(cmdData);
        }
    }

    public void sendQuery(int type) {
        byte[] queryData = new byte[]{};
        writeCommand(queryData);
    }

    public void sendReset() {
        byte[] resetData = new byte[]{};
        writeCommand(resetData);
    }

    public void sendRequest(int type) {
        byte[] requestData = new byte[]{};
        writeCommand(requestData);
    }

    public void sendStart() {
        byte[] startData = new byte[]{};
        writeCommand(startData);
    }

    public void sendStop() {
        byte[] stopData = new byte[]{};
        writeCommand(stopData);
    }

    public void sendFlush() {
        byte[] flushData = new byte[]{};
        writeCommand(flushData);
    }

    public void sendSync() {
        byte[] syncData = new byte[]{};
        writeCommand(syncData);
    }

    public void sendEnd() {
        byte[] endData = new byte[]{};
        writeCommand(endData);
    }

    public void sendCancel(int type) {
        byte[] cancelData = new byte[]{};
        writeCommand(cancelData);
    }

    // The four commands below are blanked like sendQuery: their bytes are not in the code.
    public void sendPersonalInfo(int sex, int year, int month, int day, int height, int weight) {
        byte[] infoData = new byte[]{};
        writeCommand(infoData);
    }

    public void sendDeleteMode(int mode) {
        byte[] modeData = new byte[]{};
        writeCommand(modeData);
    }

    public void requestSleepData() {
        byte[] sleepData = new byte[]{};
        writeCommand(sleepData);
    }

    public void requestDaySummary() {
        byte[] summaryData = new byte[]{};
        writeCommand(summaryData);
    }

    public void sendNamedConfig(int key, int currentValue, int valueDuration, String title) {
        // Opcode 0x40. Key 5 is sent as 0xFF and any other key as its low byte, and only the first
        // byte of the title's encoding is sent; for example key 3, value 10, duration 2 give bytes
        // 3, then element 3 of 10, then element 3 of 2.
        byte[] configData = new byte[8];
        configData[0] = 110;
        configData[1] = 0x01;
        configData[2] = 0x40;
        if (key == 5) {
            configData[3] = (byte) 0xFF;
        } else {
            configData[3] = (byte) key;
        }
        configData[4] = ByteFormatter.intToBytes(currentValue)[3];
        configData[5] = ByteFormatter.intToBytes(valueDuration)[3];
        configData[6] = ByteFormatter.stringToBytes(title)[0];
        configData[7] = -113;
        writeCommand(configData);
    }

    public void sendFlagsWithMode(boolean enableSwim, boolean enableGps, boolean enableFilter, boolean enableSensor,
                                  int mode) {
        byte modeByte;
        if (isLegacyModel()) {
            modeByte = 0;
            if (!enableSwim) {
                modeByte = (byte) (modeByte | 0x01);
            }
            if (!enableGps) {
                modeByte = (byte) (modeByte | 0x02);
            }
            if (enableFilter) {
                modeByte = (byte) (modeByte | 0x04);
            }
            if (enableSensor) {
                modeByte = (byte) (modeByte | 0x20);
            }
            switch (mode) {
                case 1:
                    modeByte = (byte) (modeByte | 0x08);
                    break;
                case 2:
                    modeByte = (byte) (modeByte | 0x10);
                    break;
            }
            byte[] configData = new byte[]{};
            writeCommand(configData);
        } else {
            // Bits are set when a feature is off: swim off gives 0x01 and GPS off gives 0x02, so
            // enableSwim false with enableGps true sends 0x01 under opcode 0x34 (52).
            modeByte = 0;
            if (!enableSwim) {
                modeByte = (byte) (modeByte | 0x01);
            }
            if (!enableGps) {
                modeByte = (byte) (modeByte | 0x02);
            }
            byte[] configData = new byte[]{110, 0x01, 0x34, modeByte, -113};
            writeCommand(configData);
        }
    }

    public void sendEndValue() {
        byte[] configData = new byte[]{};
        writeCommand(configData);
    }

    // strWeeks holds seven '0'/'1' characters, one per weekday bit.
    public void sendRepeatWeeks(boolean enableStatus, String strWeeks, int dayHour, int isClosePwm, int interval, int smartHour, int smartInterval, int dayInterval) {
        // Returns without sending unless strWeeks has exactly seven characters.
        if ((strWeeks == null) || (strWeeks.length() != 7)) {
            Log.d(TAG, "repeatWeeks error...");
            return;
        }
        int weeksFlag = 0x00;
        StringBuilder weeks = new StringBuilder();
        if (enableStatus) {
            weeksFlag = 0x80;
        }
        // Character i sets bit 1 << i, and any character other than '1' counts as off.
        // enableStatus adds 0x80, so "1000001" with the status on gives 0x80 | 0x01 | 0x40 = 0xC1.
        if (strWeeks.charAt(0) == '1') {
            weeksFlag = weeksFlag | 0x01;
            weeks.append('1');
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(1) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x02;
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(2) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x04;
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(3) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x08;
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(4) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x10;
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(5) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x20;
        } else {
            weeks.append('0');
        }
        if (strWeeks.charAt(6) == '1') {
            weeks.append('1');
            weeksFlag = weeksFlag | 0x40;
        } else {
            weeks.append('0');
        }
        Log.d(TAG, "inactivity v1 :" + weeksFlag);
        byte[] sedentaryModeData;
        // Opcode 67, with a fixed 1 in byte 3, then the weekday mask, single-byte settings, and
        // dayInterval as intToBytes elements 3 then 2.
        sedentaryModeData = new byte[]{110, 1, 67,
            1, (byte) weeksFlag, (byte) dayHour, (byte) isClosePwm, (byte) interval,
            (byte) smartHour, (byte) smartInterval,
            ByteFormatter.intToBytes(dayInterval)[3], ByteFormatter.intToBytes(dayInterval)[2],
            -113};
        writeCommand(sedentaryModeData);
    }

    public void sendOptionFlags(boolean enableVbrate, boolean enableDCR, boolean enableFS100Hz, boolean enableFS25Hz, boolean enableR, boolean enableG, boolean enableB) {
        // Byte 3 starts as 65 and is always replaced by flagsByte before the write.
        byte[] rgbData = new byte[]{110, 1, -76, 65, 0x00, 0x00, 0x00, -113};
        byte flagsByte = 0x00;
        // One bit per option from 0x01 to 0x40 in argument order; for example R and B alone give
        // 0x10 | 0x40 = 0x50.
        if (enableVbrate) {
            flagsByte = (byte) (flagsByte | 0x01);
        }
        if (enableDCR) {
            flagsByte = (byte) (flagsByte | 0x02);
        }
        if (enableFS100Hz) {
            flagsByte = (byte) (flagsByte | 0x04);
        }
        if (enableFS25Hz) {
            flagsByte = (byte) (flagsByte | 0x08);
        }
        if (enableR) {
            flagsByte = (byte) (flagsByte | 0x10);
        }
        if (enableG) {
            flagsByte = (byte) (flagsByte | 0x20);
        }
        if (enableB) {
            flagsByte = (byte) (flagsByte | 0x40);
        }
        rgbData[3] = flagsByte;
        writeCommand(rgbData);
    }

    // The text is cut to at most 52 bytes to fit between header and end byte.
    public void sendText(String text) {
        // The packet is always 56 bytes, and unused bytes between the text and the end byte stay
        // zero because Java zero-fills new arrays.
        byte[] textData = new byte[56];
        textData[0] = 110;
        textData[1] = 1;
        textData[2] = -78;
        textData[55] = -113;

        // Uses the platform default charset, and a null text throws NullPointerException here. At
        // 52 bytes or more, only the first 52 are copied into positions 3 to 54, which can split a
        // multi-byte character.
        byte[] stringBytes = text.getBytes();
        if (stringBytes.length < 52) {
            System.arraycopy(stringBytes, 0, textData, 3, stringBytes.length);
        } else {
            System.arraycopy(stringBytes, 0, textData, 3, 52);
        }

        writeCommand(textData);
    }

    public void sendFlushValue(int type) {
        byte[] flushData = new byte[]{};
        writeCommand(flushData);
    }

    public void sendStartValue(int type) {
        byte[] startData = new byte[]{};
        writeCommand(startData);
    }

    public void sendStopValue(int type) {
        byte[] stopData = new byte[]{};
        writeCommand(stopData);
    }

    public void sendResetValue(int type) {
        byte[] resetData = new byte[]{};
        writeCommand(resetData);
    }

    public void sendSyncValue(int type) {
        byte[] syncData = new byte[]{};
        writeCommand(syncData);
    }
}
