/*
 * Declares suspend category lookups returning ApiResult over calendar2 types: a full list, a list
 * filtered by parent id, a title string, and items by name and type.
 */
package network

import app.calendar2.CalendarDayEvent
import app.calendar2.CalendarEvent
import app.calendar2.CalendarProfile
import network.ApiResult

interface CategoryApi {

    suspend fun fetchAllCategories(): ApiResult<List<CalendarProfile>>

    suspend fun fetchCategoriesByName(parentCategoryId: String): ApiResult<List<CalendarDayEvent>>

    suspend fun fetchCategoryTitle(): ApiResult<String>

    suspend fun fetchCategoryItems(
        categoryName: String,
        categoryType: String
    ): ApiResult<List<CalendarEvent>>
}
