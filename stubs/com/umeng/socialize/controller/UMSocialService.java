// Stand-in for the Umeng share SDK (a service): the share controller, holding its settings.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {

	SocializeConfig getConfig();
}
