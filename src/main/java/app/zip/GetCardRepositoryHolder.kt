package app.zip

import network.CategoryApi

class GetCardRepositoryHolder(val repository: CategoryApi)
