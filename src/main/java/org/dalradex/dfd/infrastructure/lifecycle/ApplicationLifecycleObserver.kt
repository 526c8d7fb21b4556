/*
 * Refreshes dynamic content in the background each time the observed lifecycle resumes. The
 * application registers it on the process lifecycle, so the refresh runs whenever the app comes to
 * the foreground.
 */
package org.dalradex.dfd.infrastructure.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.syladex.scldata.data.repository.DynamicContentRepository

import framework.android.coroutine.dispatcher.provider.DispatcherProvider

import kotlinx.coroutines.launch

/**
 * Listens for application lifecycle stage changes.
 */
class ApplicationLifecycleObserver(
	private val dynamicContentRepository: DynamicContentRepository,
	private val dispatcherProvider: DispatcherProvider,
) : DefaultLifecycleObserver {
	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		// The coroutine belongs to the owner's lifecycleScope and runs on the IO dispatcher. Every
		// resume starts a new refresh.
		owner.lifecycleScope.launch(
			dispatcherProvider.io()
		) { dynamicContentRepository.refresh() }
	}
}
