/*
 * A Dagger factory for TempFileCipher: each get() asks the provider for a FileCipher and builds a
 * new instance, and newInstance only wraps a provider in a factory.
 */
package app.crypto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempFileCipher_Factory implements Factory<TempFileCipher> {
    private final Provider<FileCipher> cipherProvider;

    public TempFileCipher_Factory(Provider<FileCipher> cipherProvider) {
        this.cipherProvider = cipherProvider;
    }

    @Override
    public TempFileCipher get() {
        return new TempFileCipher(cipherProvider.get());
    }

    public static TempFileCipher_Factory newInstance(Provider<FileCipher> cipherProvider) {
        return new TempFileCipher_Factory(cipherProvider);
    }
}
