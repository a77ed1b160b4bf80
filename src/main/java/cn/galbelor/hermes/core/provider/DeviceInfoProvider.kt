package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.platform.NetworkCapability

/**
 * 设备信息接口
 */
@Keep
interface DeviceInfoProvider {
    /**
     * 提供设备唯一标识 IMEI
     * return IMEI 序列号列表
     */
    fun provideIMEIs(): List<String>

    /**
     * 提供设备识别 AndroidID (NonNull)
     */
    fun provideAndroidID(): String

    /**
     * 提供设备识别 MEID
     * return MEID 序列号列表
     */
    fun provideMEIDs(): List<String>

    /**
     * 提供设备网络类型
     */
    fun provideNetworkType(): NetworkCapability

    /**
     * 提供设备当前网络可用性
     */
    fun provideNetworkConnected(): Boolean

    /**
     * 提供设备的 IP 地址
     */
    fun provideIPV4Address(): String

    /**
     * 提供设备的 MAC 地址
     */
    fun provideMACAddress(): String

    /**
     * 提供设备的品牌
     */
    fun provideManufacturer(): String

    /**
     * 提供设备的机型
     */
    fun provideModel(): String

    /**
     * 提供设备 OAID
     */
    fun provideOAID(): String?

    /**
     * 提供设备 OS 版本
     */
    fun provideOSVersion():String

    /**
     * 提供设备运营商
     */
    fun provideCarrier():String

    /**
     * 提供设备分辨率
     */
    fun provideResolution(): DeviceInfo.Resolution

    /**
     * 销毁资源
     */
    fun destroy()
}
