package com.zenvara.client.core.models

// Marker interface for repository implementations.
interface Repository
