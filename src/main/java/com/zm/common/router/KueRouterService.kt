package com.zm.common.router

import com.alibaba.android.arouter.facade.template.IProvider

/** A service that the router hands out by its path. */
interface KueRouterService : IProvider
