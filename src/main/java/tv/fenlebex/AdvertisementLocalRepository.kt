package tv.fenlebex

/**
 * The advertisement store of the local side (DataModule.provideMetadataRepository); the advertisement
 * repository takes it but calls nothing on it.
 */
interface Marker2
