package com.dalterel.hkt_health.app.login.loginWeb

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalterel.core.base.BaseViewModel
import com.dalterel.hkt_health.repository.LoginRepository
import com.dalterel.hkt_health.webservice.response.UserResponse

class LoginWebViewModel(application: Application) : BaseViewModel(application) {
    private val repository = LoginRepository()

    private val _loginUrl = MutableLiveData<String>()
    val loginUrl: LiveData<String>
        get() = _loginUrl

    /**
     * Nullable so that resetData can clear it; observers must skip null.
     */
    private val _currentUser = MutableLiveData<UserResponse?>()
    val currentUser: LiveData<UserResponse?>
        get() = _currentUser

    /** The login page's URL is fetched once per view model (login/login_url). */
    init {
        ioLaunch {
            // A null url posts nothing, so loginUrl keeps no value and its observers are not
            // called.
            repository.getLoginUrl().url?.let { _loginUrl.postValue(it) }
        }
    }

    /**
     * Trades the callback's code for a session (login/login_club); the stored user is then
     * posted. A missing code is sent as "", which the server refuses with its message.
     */
    fun login(code: String?, stepSensor: String) {
        ioLaunch {
            _currentUser.postValue(repository.actionLogin(code ?: "", stepSensor))
        }
    }

    /** Clears the posted user, so a re-attached observer does not sign in twice. */
    fun resetData() {
        // A direct assignment, so this must run on the main thread; it takes effect at once,
        // unlike postValue.
        _currentUser.value = null
    }
}
