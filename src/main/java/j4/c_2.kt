package j4

/** Developer-settings service bound in developerSettingsModule; nothing in this build requests it. */
interface c_2
