package app.cart.mapper

import app.dto.ProfileFullDto
import app.model2.ProfileFull

class ProfileMapper(val mapper: DomainMapper) {

    fun mapProfile(profile: ProfileFullDto): ProfileFull {
        return ProfileFull(
            id = profile.id,
            firstName = profile.firstName,
            lastName = profile.lastName,
            selectedSchool = mapper.mapSelectListItem(profile.selectedSchool),
            isHeadCount = profile.isHeadCount ?: false,
            selectedGrade = mapper.mapSelectListItem(profile.selectedGrade),
            selectedTeacher = mapper.mapSelectListItem(profile.selectedTeacher),
            grades = mapper.mapSelectListItems(profile.grades),
            teachers = mapper.mapSelectListItems(profile.teachers),
            orgType = profile.orgType,
            hasOrders = profile.hasOrders,
            headCount = profile.headCount

        )
    }
}
