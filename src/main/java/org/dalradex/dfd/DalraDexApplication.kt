package org.dalradex.dfd

import timber.log.Timber

import android.app.Application

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner

import com.syladex.scldata.data.injection.ApiModule
import com.syladex.scldata.data.injection.DataModule
import com.syladex.scldata.data.injection.RepositoryModule

import epic.mychart.android.library.api.general.WPAPIMyChartLibrary

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.dalradex.dfd.build.BuildChecker
import org.dalradex.dfd.infrastructure.lifecycle.ApplicationLifecycleObserver
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.dfd.ui.binding.AppBindingComponent

/**
 * Android Application class. Used for Application-wide startup initialization.
 */
class DalraDexApplication : Application() {
	/**
	 * Resolved lazily on first access, so it can be declared before Koin starts; reading it before
	 * startKoin runs would fail to find a definition.
	 */
	private val session: AppBindingComponent by inject()

	private val lifecycleObserver: ApplicationLifecycleObserver by inject()

	override fun onCreate() {
		super.onCreate()
		// Only the debug check decides whether extra logging and Koin's logger are installed.
		val buildChecker = BuildChecker()

		if (buildChecker.isDebugBuild()) {
			Timber.plant(Timber.DebugTree())
		}
		Timber.d("[onCreate]")

		// Init Koin dependency injection. A host that creates the application again in the same
		// process (Robolectric, once per test) gets a fresh container instead of the previous one.
		stopKoin()
		startKoin {
			if (buildChecker.isDebugBuild()) {
				androidLogger(Level.ERROR)
			}

			// Koin needs the Android context before any module definition that asks for it is
			// resolved.
			androidContext(this@DalraDexApplication)
			modules(
				listOf(
					AppModule.module(),
					DataModule.module(),
					ApiModule.module(),
					RepositoryModule.module()
				)
			)
		}

		// Set the default DataBinding component
		DataBindingUtil.setDefaultComponent(session)

		// Init MyChartLibrary
		WPAPIMyChartLibrary.initializeMyChartLibrary(this)
		// The non-null assertion relies on initializeMyChartLibrary having run just above; calling
		// this first would throw.
		WPAPIMyChartLibrary.getMyChartLibrary()!!.setIdleTimeoutActivityClass(MainActivity::class.java)

		// Listen for app level lifecycle events
		ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
	}
}
