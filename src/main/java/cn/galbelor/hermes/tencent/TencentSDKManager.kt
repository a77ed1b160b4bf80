package cn.galbelor.hermes.tencent

import android.app.Application
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.managers.setting.GlobalSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the GDT SDK with the network's app id and sets its personalised-ads switch.
 */
class TencentSDKManager {

    suspend fun init(application: Application, param: ADSDKInitParam): Result<Boolean> = withContext(Dispatchers.Main) {
        if (GDTADManager.getInstance().initWith(application, param.config.appID)) {
            updatePersonalAds(param.isPersonalAds)
            Result.success(true)
        } else {
            Result.failure(IllegalStateException("GDT SDK init failed for app id '${param.config.appID}'"))
        }
    }

    /** GDT's state: 0 personalised ads on, 1 off. */
    fun updatePersonalAds(isPersonalAds: Boolean) {
        GlobalSetting.setPersonalizedState(if (isPersonalAds) 0 else 1)
    }
}
