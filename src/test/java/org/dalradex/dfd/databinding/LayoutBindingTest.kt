package org.dalradex.dfd.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.syladex.scldata.data.session.Session
import java.io.File
import java.lang.reflect.Modifier
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.binding.AppBindingComponent
import org.dalradex.dfd.ui.splash.SplashViewModel
import org.dalradex.sclmychart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every data-binding layout inflates through DataBindingUtil into its own binding class: the
 * layout's root tag leads the merged mapper to the layout's Impl, and every view the binding
 * holds is found in its slot (a missing or wrongly typed slot fails here).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyDataBindingLayoutInflatesIntoItsBindingClass() {
        // The generated mapper is built by reflection with access forced, because its constructor
        // need not be public.
        val mapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as DataBinderMapper
        // A layout counts as data-binding only when the mapper maps its tag "layout/<name>_0" back
        // to that layout's own id.
        val layouts = R.layout::class.java.fields
            .filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
            .associate { it.name to it.getInt(null) }
        // The mapper knows every layout written in the data-binding form, and no other.
        val tagged = File("src/main/res/layout").listFiles()!!
            .filter { it.readText().contains("android:tag=\"layout/${it.nameWithoutExtension}_0\"") }
            .map { it.nameWithoutExtension }
        // Both lists are sorted, so the order of reflected fields and of listed files does not
        // matter.
        assertEquals(tagged.sorted(), layouts.keys.sorted())

        // main_activity's nav host brings up its start screen (splash), whose two view models come
        // from Koin: the application's when it runs, else a Koin with just those two.
        val ownKoin = GlobalContext.getOrNull() == null
        // Koin is started here, and stopped at the end, only when no global instance exists. An
        // application's own Koin is left alone.
        if (ownKoin) startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                viewModel { SplashViewModel() }
                viewModel { ActivityViewModel(androidApplication(), Session()) }
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, because the layouts resolve theme attributes when they
        // are inflated.
        controller.get().setTheme(R.style.Theme_DalraDex)
        val activity = controller.create().get()
        val parent = FrameLayout(activity)
        // The parent is attached so that inflation gets real layout params. Passing false keeps
        // each binding's root out of it.
        activity.setContentView(parent)
        val component = AppBindingComponent()

        for ((name, id) in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, parent, false, component)
            assertNotNull(name, binding)
            // The binding class name comes from the layout name, so "article_list_item" gives
            // ArticleListItemBinding.
            val bindingClass = Class.forName("org.dalradex.dfd.databinding." +
                name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding")
            assertTrue("$name gives ${binding.javaClass.name}", bindingClass.isInstance(binding))
            // Only public View or ViewDataBinding fields are checked, because these are the slots
            // that inflation fills.
            for (field in bindingClass.declaredFields.filter { Modifier.isPublic(it.modifiers) }) {
                if (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("$name: ${field.name}", field.get(binding))
                }
            }
        }
        if (ownKoin) stopKoin()
    }
}
