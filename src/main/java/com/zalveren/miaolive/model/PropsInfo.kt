package com.zalveren.miaolive.model

/**
 * One prop of the props list.
 */
class PropsInfo
