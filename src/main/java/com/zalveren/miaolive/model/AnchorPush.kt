package com.zalveren.miaolive.model

/**
 * One anchor of the followed-anchor push list.
 */
class AnchorPush
