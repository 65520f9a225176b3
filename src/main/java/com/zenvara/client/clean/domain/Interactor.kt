package com.zenvara.client.clean.domain

/**
 *  It uses one or several repositories (api, db..etc)
 */
interface Interactor
