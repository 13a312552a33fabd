package com.syrino.android.contexts;

import android.app.Application;
import android.content.Context;

import com.syrino.android.app.navigation.commands.NavigationBus;
import com.syrino.android.app.time.TimeKeeper;
import com.syrino.android.presenters.storage.LogcatTree;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import timber.log.Timber;

/**
 * The application: holds the app-wide context, the running MainActivity and a coroutine scope
 * that lives as long as the process.
 */
public class MBApplication extends Application
{
	public static Context context;
	public static MainActivity mainActivity;
	public static CoroutineScope scope = CoroutineScopeKt.MainScope();
	public static final NavigationBus navigationBus = new NavigationBus();

	public static MainActivity getMainActivity()
	{
		return mainActivity;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		Timber.plant(new LogcatTree(this));
		// The server clock runs from the device's time until a server time is set.
		TimeKeeper.getInstance(this).setServerTimeAsLocal();
		TimeKeeper.getInstance(this).markSystemBootDelta();
	}
}
