/*
 * Builds the Koin module of the app layer: singletons for the binding component, the dispatcher
 * provider and the lifecycle observer, plus a viewModel definition for each screen's view model.
 * Each get() is resolved by type from the loaded modules when its object is created. A type with
 * no definition therefore fails only when that object is first requested, not when the module is
 * built.
 */
package org.dalradex.dfd

import framework.android.coroutine.dispatcher.provider.DispatcherProvider
import org.dalradex.dfd.infrastructure.lifecycle.ApplicationLifecycleObserver
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.article.ArticleDetailViewModel
import org.dalradex.dfd.ui.article.ArticleListViewModel
import org.dalradex.dfd.ui.auth.AuthViewModel
import org.dalradex.dfd.ui.binding.AppBindingComponent
import org.dalradex.dfd.ui.covid.CovidGeneralInformationViewModel
import org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel
import org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel
import org.dalradex.dfd.ui.epictestscreen.TestViewModel
import org.dalradex.dfd.ui.getcare.GetCareViewModel
import org.dalradex.dfd.ui.home.BottomSheetViewModel
import org.dalradex.dfd.ui.home.HomeViewModel
import org.dalradex.dfd.ui.home.UnauthMessageViewModel
import org.dalradex.dfd.ui.kyruus.FilterViewModel
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel
import org.dalradex.dfd.ui.kyruus.ProviderResultsViewModel
import org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel
import org.dalradex.dfd.ui.kyruus.locationSearch.InPersonCareViewModel
import org.dalradex.dfd.ui.myhealth.MyHealthViewModel
import org.dalradex.dfd.ui.splash.SplashViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own definitions: the binding component, the app-lifecycle observer and every screen's
 * view model (the data module's definitions give them their repositories and settings).
 */
object AppModule {
    /**
     * Each call builds a new Module instance holding these same definitions.
     */
    fun module(): Module = module {
        // A single definition yields one instance per Koin container, created on the first request
        // for it.
        single { AppBindingComponent() }
        // The explicit type makes get() for DispatcherProvider resolve to the Standard object;
        // without it the definition would be keyed by the object's own type and a
        // DispatcherProvider request would find nothing.
        single<DispatcherProvider> { DispatcherProvider.Standard }
        single { ApplicationLifecycleObserver(get(), get()) }
        // Each viewModel definition creates an instance per ViewModelStoreOwner and keeps it
        // across configuration changes. androidApplication() needs Koin to have been started with
        // an Android context.
        viewModel { ActivityViewModel(androidApplication(), get()) }
        viewModel { SplashViewModel() }
        viewModel { HomeViewModel(androidApplication(), get(), get(), get()) }
        viewModel { ArticleListViewModel(get(), get()) }
        viewModel { ArticleDetailViewModel() }
        viewModel { AuthViewModel(androidApplication(), get()) }
        viewModel { GetCareViewModel() }
        viewModel { MyHealthViewModel(get()) }
        viewModel { CovidGeneralInformationViewModel(androidApplication()) }
        viewModel { CovidInfoCallDoctorViewModel(androidApplication(), get()) }
        viewModel { ProviderSearchViewModel(get()) }
        viewModel { ProviderResultsViewModel(get()) }
        viewModel { ProviderDetailViewModel(get()) }
        viewModel { FilterViewModel() }
        viewModel { InPersonCareViewModel(get()) }
        viewModel { EnvironmentPickerViewModel(androidApplication(), get()) }
        viewModel { TestViewModel() }
        viewModel { BottomSheetViewModel(androidApplication()) }
        viewModel { UnauthMessageViewModel() }
    }
}
