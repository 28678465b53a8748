/*
 * Converts full profile and child summary DTOs into domain models. The shared DomainMapper handles
 * the single and list pick-list fields: organisation, grade, teacher, grades and teachers.
 */
package app.cart.mapper

import app.dto.ChildrenInfoDto
import app.dto.ProfileFullDto
import app.model2.ChildrenInfo
import app.model2.ProfileFull

class ProfileMapper(val mapper: DomainMapper) {

    /**
     * Only isHeadCount gets a default, with null becoming false. headCount, hasOrders and the
     * remaining fields are copied as they are.
     */
    fun mapProfile(profile: ProfileFullDto): ProfileFull {
        return ProfileFull(
            id = profile.id,
            firstName = profile.firstName,
            lastName = profile.lastName,
            organisation = mapper.mapSelectedItem(profile.organisation),
            isHeadCount = profile.isHeadCount ?: false,
            grade = mapper.mapSelectedItem(profile.grade),
            teacher = mapper.mapSelectedItem(profile.teacher),
            grades = mapper.mapSelectedItems(profile.grades),
            teachers = mapper.mapSelectedItems(profile.teachers),
            orgType = profile.orgType,
            hasOrders = profile.hasOrders,
            headCount = profile.headCount

        )
    }

    /**
     * A plain field-by-field copy, with no defaults and no nested conversion.
     */
    fun mapChildrenInfoDtoToChildrenInfo(dto: ChildrenInfoDto): ChildrenInfo {
        return ChildrenInfo(
            id = dto.id,
            firstName = dto.firstName,
            hasProgramPayment = dto.hasProgramPayment,
            schoolName = dto.schoolName,
            orgType = dto.orgType,
            isInactive = dto.isInactive,
            isInvited = dto.isInvited,
            gradeTeacher = dto.gradeTeacher,
            hasOrders = dto.hasOrders
        )
    }
}
