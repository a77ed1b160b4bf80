/*
 * Wraps a possibly null list of BookInfo entries as one value.
 */
package com.welvodor.breader.commonlib.model

import com.welvodor.breader.commonlib.model.read.BookInfo

data class TodayRecommendEntity (

    val bookInfoList: List<BookInfo>?

)
