/*
 * Holds generic list helpers and conversions between list-item, group, profile and success DTOs
 * and their domain types. Most conversions replace missing values with defaults: false for flags,
 * empty strings for text and 0 for numbers. The exceptions are mapNullableList, mapSelectedItem
 * and mapSelectedItemToDto, which return null for null input. CartMapper calls these helpers
 * instead of repeating the conversions.
 */
package app.cart.mapper

import api.ApiError
import app.domain.ImageInfo
import app.domain.LocationItem
import app.domain.MessageAttachment
import app.domain.ReducedSelectedListItem
import app.models.GroupDto
import app.models.ProfileDataDto
import app.models.ReducedSelectedListItemDto
import app.models.SelectedListItemDto
import app.models.SuccessModelDto

class DomainMapper {

    /**
     * Keeps the order and size of the input. The list itself must not be null.
     */
    fun <T, R> mapList(list: List<T>, mapper: (T) -> R): List<R> {
        return list.map { mapper(it) }
    }

    /**
     * Null in gives null out, and an empty list gives an empty list. This lets callers keep the
     * difference between absent and empty.
     */
    fun <T, R> mapNullableList(list: List<T>?, mapper: (T) -> R): List<R>? {
        return list?.map { mapper(it) }
    }

    fun mapGroup(group: GroupDto): ImageInfo {
        return ImageInfo(
            name = group.name,
            isDisabled = group.disabled
        )
    }

    /**
     * A null list becomes an empty list, so callers never receive null.
     */
    fun mapSelectedItems(list: List<SelectedListItemDto>?): List<LocationItem> {
        return list?.mapNotNull { mapSelectedItem(it) } ?: emptyList()
    }

    /**
     * With no attachment, every field gets a default except domain, which stays null.
     */
    fun mapSelectedListItemToDto(attachment: MessageAttachment?): ProfileDataDto {
        return ProfileDataDto(
            isHeadCountCalculation = attachment?.isHeadCountCalculation ?: false,
            isActive = attachment?.isActive ?: false,
            lockoutText = attachment?.lockoutText ?: "",
            skipDomainValidation = attachment?.skipDomainValidation ?: 0,
            domain = attachment?.domain
        )
    }

    /**
     * A null item still yields an object: both flags false, empty group and text, and value 0.
     */
    fun mapReducedSelectedListItem(item: ReducedSelectedListItemDto?): ReducedSelectedListItem {
        return ReducedSelectedListItem(
            isDisabled = item?.disabled ?: false,
            isSelected = item?.selected ?: false,
            group = item?.group ?: "",
            text = item?.text ?: "",
            value = item?.value ?: 0
        )
    }

    /**
     * text and value are copied without defaults. A missing data block becomes a MessageAttachment
     * with default fields, never null.
     */
    fun mapSelectedItem(item: SelectedListItemDto?): LocationItem? {
        return item?.let {
            LocationItem(
                isDisabled = it.disabled ?: false,
                data = MessageAttachment(
                    skipDomainValidation = it.data?.skipDomainValidation ?: 0,
                    lockoutText = it.data?.lockoutText ?: "",
                    domain = it.data?.domain,
                    isHeadCountCalculation = it.data?.isHeadCountCalculation ?: false,
                    isActive = it.data?.isActive ?: false
                ),
                isSelected = it.selected ?: false,
                group = it.group ?: "",
                text = it.text,
                value = it.value
            )
        }
    }

    /**
     * A missing success message becomes an empty string. Missing data leaves ApiError.data null.
     */
    fun mapSuccessModal(successModalDto: SuccessModelDto): ApiError {
        return ApiError(
            message = successModalDto.success ?: "",
            data = successModalDto.data?.let { ApiError.DataModel(removeNotification = it.removeNotification) }
        )
    }

    /**
     * Reverses mapSelectedItem. Null in gives null out, and the attachment is rebuilt through
     * mapSelectedListItemToDto.
     */
    fun mapSelectedItemToDto(item: LocationItem?): SelectedListItemDto? {
        return item?.let {
            SelectedListItemDto(
                disabled = it.isDisabled,
                data = mapSelectedListItemToDto(it.data),
                selected = it.isSelected,
                group = it.group,
                text = it.text,
                value = it.value
            )
        }
    }

}
